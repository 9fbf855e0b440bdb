/*
 * Hosts the game's drawing surface. The constructor reads the level and power from shared
 * preferences, builds the text paints, decodes the board, item and role bitmaps, and creates a
 * RenderThread that shares the surface holder and a ViewHandler. The thread is started only in
 * surfaceChanged, after startGame has received the role count, first-run flag and unlock flags.
 * surfaceDestroyed stops and joins the thread, then recycles the bitmaps. Touches reach the thread
 * through handleTouch or the GameModel through queryGame, and the static helpers take the view as
 * an argument to save scores or close the hosting activity.
 */
package com.velvito.escape.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velvito.escape.game.Assets;
import com.velvito.escape.game.GameKeys;
import com.velvito.escape.game.GameModel;
import com.velvito.escape.game.Screen;

public class AgileBuddyView extends SurfaceView implements SurfaceHolder.Callback {

	// AgileBuddy的死掉 站立 落下的图片
    Assets[] roleSprites;

    private int power;
    private Typeface primaryTypeface;
    private Typeface secondaryTypeface;
	int pendingState;
	
	Drawable topBar;
	Paint scorePaint;
	Paint strokePaint;
	private Paint leftTextPaint;
	private Paint centerTextPaint;

	// 踏板图片
	Bitmap normalBoard; 
	Bitmap unstableBoard1;
	Bitmap unstableBoard2;
	Bitmap springBoard1;
	Bitmap springBoard2;
	Bitmap spikedBoard;
	Bitmap movingLeftBoard1;
	Bitmap movingLeftBoard2;
	Bitmap movingRightBoard1;
	Bitmap movingRightBoard2;
	Bitmap planeLeftBoard;
	Bitmap planeRightBoard;
	Bitmap lineImage;
	 // 掉落的物品。
	private Bitmap dropItem1;
	private Bitmap dropItem2;
	private Bitmap dropItem3;
	private Bitmap dropItem4;
	private Bitmap destroyEffect; // 毁灭
	private Bitmap tapContinueHint; // 触动
	private Bitmap gameOverImage; // 游戏结束
	Bitmap hurtImage1; // 受伤
	Bitmap hurtImage2;
	private Bitmap pauseImage;
	private Bitmap infoPanel;
	Bitmap helpImage; // 帮助
	/**
	 * Assigned only through setActivity and read by showGameOver, so setActivity has to run before
	 * a game-over screen is opened.
	 */
	AgileBuddyActivity activity;
    private Drawable overlayDrawableG;
    private Drawable overlayDrawableH;
    
    /**
     * Read once in the constructor with a default of 1. It drives the board width in getCellSize,
     * the role count passed to the game in surfaceChanged, and the score keys in showGameOver.
     */
    int playLevel;
    Context context;
    SharedPreferences prefs;
    private RenderThread gameThread;
    private Handler handler;    
    /**
     * Only null-checked in queryGame; showGameOver reads it directly, so it must be assigned
     * before a game ends.
     */
    GameModel game;
 
    public AgileBuddyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        prefs = this.context.getSharedPreferences(
                "com.gastudio.game.ninja", Context.MODE_PRIVATE);
        // This must be loaded before any board bitmap is scaled, because getCellSize divides the
        // screen width by the role count for this level.
        playLevel = prefs.getInt("playLevel", 1);
        
       
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // The handler is handed to the render thread below, so messages from that thread come back
        // through this view.
        handler = new ViewHandler(this);

        System.gc();
        // Read from the same preferences file as playLevel, defaulting to 61 when no value was
        // ever stored.
        power = context.getSharedPreferences("com.gastudio.game.ninja",
                Context.MODE_PRIVATE).getInt("power", 61);

        this.primaryTypeface = Typeface
        .createFromAsset(getContext().getAssets(), "fonts/front.TTF");

        this.secondaryTypeface = Typeface
        .createFromAsset(getContext().getAssets(), "fonts/front.TTF");

        centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerTextPaint.setColor(Color.YELLOW);
        centerTextPaint.setStyle(Style.FILL);
        centerTextPaint.setTextSize(15);
        centerTextPaint.setTextAlign(Align.CENTER);
        centerTextPaint.setTypeface(primaryTypeface);
      
        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 抗锯齿的画笔
        scorePaint.setColor(Color.YELLOW);
        scorePaint.setStyle(Style.FILL);
        scorePaint.setTextSize(18);
        scorePaint.setTextSize(30);
        scorePaint.setTextAlign(Align.RIGHT);
        scorePaint.setTypeface(Typeface.DEFAULT_BOLD);
        
        leftTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftTextPaint.setColor(Color.YELLOW);
        leftTextPaint.setStyle(Style.FILL);
        leftTextPaint.setTextSize(16);
        leftTextPaint.setTextAlign(Align.LEFT);
        leftTextPaint.setTypeface(secondaryTypeface);
    
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Style.STROKE);
        strokePaint.setStrokeWidth(3);
        scorePaint.setTypeface(primaryTypeface);
       
        Resources resources = this.context.getResources();
        // The top bar stays a Drawable rather than a Bitmap, so surfaceDestroyed only drops the
        // reference instead of recycling it.
        topBar = resources.getDrawable(R.drawable.top_bar2); // 画面的上bar
        loadRoleBitmaps(resources);
       

    	// Every board is scaled to one cell wide and 12 pixels high. For example, a 480 pixel
    	// screen with 4 roles gives boards of 110 by 12.
    	normalBoard = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_normal),getCellSize(), 12, true);
    	unstableBoard1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_unstable1),getCellSize(), 12, true);
    	unstableBoard2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_unstable2),getCellSize(), 12, true);
    	springBoard1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_spring),getCellSize(), 12, true);
    	springBoard2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_spring2),getCellSize(), 12, true);
    	spikedBoard = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_spiked),getCellSize(), 12, true);
    	movingLeftBoard1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_moving_left1),getCellSize(), 12, true);
    	movingLeftBoard2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_moving_left2),getCellSize(), 12, true);
    	movingRightBoard1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_moving_right1),getCellSize(), 12, true);
    	movingRightBoard2  = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_moving_right2),getCellSize(), 12, true);
    	planeLeftBoard = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_plane_left),getCellSize(), 12, true);
    	planeRightBoard = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.footboard_plane_right),getCellSize(), 12, true);

        // The line, drop, effect and overlay images below keep their resource size and are not
        // scaled.
        lineImage = BitmapFactory.decodeResource(resources, R.drawable.line);
        dropItem1 = BitmapFactory.decodeResource(resources, R.drawable.drop1);
        dropItem2 = BitmapFactory.decodeResource(resources, R.drawable.drop2);
        dropItem3 = BitmapFactory.decodeResource(resources, R.drawable.drop3);
        dropItem4 = BitmapFactory.decodeResource(resources, R.drawable.drop4);
        destroyEffect = BitmapFactory.decodeResource(resources, R.drawable.destroy);
        tapContinueHint = BitmapFactory.decodeResource(resources, R.drawable.tap_continue);// 继续
        gameOverImage = BitmapFactory.decodeResource(resources, R.drawable.gameover); // 游戏结束
        hurtImage1 = BitmapFactory.decodeResource(resources, R.drawable.hurt1); // 受到伤害 动画图片1
        hurtImage2 = BitmapFactory.decodeResource(resources, R.drawable.hurt2); // 受到伤害 动画图片2
        pauseImage = BitmapFactory.decodeResource(resources, R.drawable.pause); // 暂停
        infoPanel = BitmapFactory.decodeResource(resources, R.drawable.infopanel);
        helpImage = BitmapFactory.decodeResource(resources, R.drawable.help);// 帮助

		// The thread is only built here. It starts in surfaceChanged, once the surface has a size.
		gameThread = new RenderThread(this, holder, context, handler);

        setFocusable(true);
    }

    /**
     * Decodes six frames for each of the four roles, each scaled to 42 by 55 pixels. The dead
     * frame goes into foreground and the standing frame into background. The four freefall frames
     * go into sprite, icon, button and overlay in that order.
     */
    private void loadRoleBitmaps(Resources resources) {
        roleSprites = new Assets[4];
        // 角色图片 4个角色
        for (int index = 0; index < 4; ++index) {
        	
            int deadBitmap, standBitmap, jumpBitmap, flyBitmap, roleFall1Bitmap, roleFall2Bitmap;
            // Indexes 1 to 3 choose the numbered role sets, and any other index, here only 0,
            // falls to the last branch and uses the unnumbered first role's images.
            if (index == 1) { // 角色2
            	deadBitmap = R.drawable.role2_deadman; // 死了
                standBitmap = R.drawable.role2_standing; // 站立
                jumpBitmap = R.drawable.role2_freefall1;
                flyBitmap = R.drawable.role2_freefall2;
                roleFall1Bitmap = R.drawable.role2_freefall3;
                roleFall2Bitmap = R.drawable.role2_freefall4;
            } else if(index == 2) { // 角色3
            	deadBitmap = R.drawable.role3_deadman; // 死了
                standBitmap = R.drawable.role3_standing; // 站立
                jumpBitmap = R.drawable.role3_freefall1;
                flyBitmap = R.drawable.role3_freefall2;
                roleFall1Bitmap = R.drawable.role3_freefall3;
                roleFall2Bitmap = R.drawable.role3_freefall4;
            } else if(index == 3) { // 角色4
            	deadBitmap = R.drawable.role4_deadman; // 死了
                standBitmap = R.drawable.role4_standing; // 站立
                jumpBitmap = R.drawable.role4_freefall1;
                flyBitmap = R.drawable.role4_freefall2;
                roleFall1Bitmap = R.drawable.role4_freefall3;
                roleFall2Bitmap = R.drawable.role4_freefall4;
            } else { // 角色1
            	deadBitmap = R.drawable.role_deadman; // 死了
                standBitmap = R.drawable.role_standing; // 站立
                jumpBitmap = R.drawable.role_freefall1;
                flyBitmap = R.drawable.role_freefall2;
                roleFall1Bitmap = R.drawable.role_freefall3;
                roleFall2Bitmap = R.drawable.role_freefall4;
            }
           
            // A fresh Assets per role; its fields are nulled again in surfaceDestroyed after
            // recycling.
            roleSprites[index] = new Assets();
            roleSprites[index].foreground = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(resources, deadBitmap),
                    42, 55, true);
            
            roleSprites[index].background = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(resources, standBitmap),
                    42, 55, true);
            
            roleSprites[index].sprite = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(resources, jumpBitmap),
                    42, 55, true);
            
            roleSprites[index].icon = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(resources, flyBitmap),
                    42, 55, true);
            
            roleSprites[index].button = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(resources, roleFall1Bitmap),
                    42, 55, true);
            
            roleSprites[index].overlay = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(resources, roleFall2Bitmap),
                    42, 55, true);
        }
    }

    /**
     * Splits the screen width into one cell per role, minus a 10 pixel margin. For example, a
     * width of 480 with 4 roles gives 480 / 4 - 10 = 110.
     */
    private int getCellSize() {
    	return  Screen.screenWidth / GameKeys.roleCount(playLevel)-10;
    }

    // 保存本关分数和最高分, 然后打开游戏结束画面
    static void showGameOver(AgileBuddyView view) {
        // The elapsed game time is truncated to an int and saved as this level's last score.
        int score = (int) view.game.getElapsedTime();
        String scoreKey = GameKeys.levelScoreKey(view.playLevel);
        view.prefs.edit().putInt(scoreKey, score).commit();
        String bestScoreKey = GameKeys.levelHighScoreKey(view.playLevel);
        // The stored best defaults to the current score, so the first finished game always writes
        // it. With a stored best of 120, a score of 150 passes 120 <= 150 and is saved, while 100
        // fails and leaves 120. Equal scores are rewritten.
        if (view.prefs.getInt(bestScoreKey, score) <= score) {
            view.prefs.edit().putInt(bestScoreKey, score).commit();
        }
        Intent intent = new Intent();
        // Opens the game-over screen from the hosting activity. This view does not finish that
        // activity here.
        intent.setClass(view.activity, GameoverActivity.class);
        view.activity.startActivity(intent);
    }

    /**
     * Casts the view's constructor context, so it only works when the view was inflated inside an
     * AgileBuddyActivity; any other context throws ClassCastException.
     */
    static void finishActivity(AgileBuddyView view) {
        ((AgileBuddyActivity) view.context).finish();
    }

    /**
     * Forwards a touch position to the game model and returns its result, or 0 while no game has
     * been attached.
     */
    public final int queryGame(int x, int y) {
        int result = 0;
        if (game != null) {
            result = game.handleTouch(x, y);
        }
        return result;
    }

    /**
     * The cast throws ClassCastException for any activity that is not an AgileBuddyActivity.
     */
    public final void setActivity(Activity activity) {
        this.activity = (AgileBuddyActivity) activity;
    }

    public final void handleTouch(Point point) {
		if (gameThread != null)
			gameThread.handleTap(point);
	}

    public final boolean isPlaying() {
    	// True only when a render thread exists and its reported status equals 3.
    	return !(gameThread == null) && gameThread.getStatus() == 3; 
    }

    @Override  public void draw(Canvas canvas) {  super.draw(canvas);
    }

    @Override   public void surfaceChanged(SurfaceHolder holder, int format,  int width, int height) {

        // Role count, help flag and unlock flags are gathered here and handed to the game before
        // the loop starts.
        int roleCount = GameKeys.roleCount(playLevel);
        // The help flag defaults to true and is cleared right away, so only the first surface
        // change after install sees true.
        boolean isFirst = prefs.getBoolean("first_show_help", true);
        prefs.edit().putBoolean("first_show_help", false).commit();        	
        // Each unlock flag defaults to false until some other screen stores true under its key.
        boolean role_2 = prefs.getBoolean("isUnlockRole_No2",false);
        boolean role_3 = prefs.getBoolean("isUnlockRole_No3",false);
        boolean role_4 = prefs.getBoolean("isUnlockRole_No4",false);
        boolean board = prefs.getBoolean("isUnlock_board",false);

    	// The game must be set up before the loop runs, so startGame comes before setRunning and
    	// start. A thread runs once, so a later change gets a new one.
    	gameThread.startGame(roleCount,isFirst, role_2,role_3,role_4,board);
    	// Thread.start may only be called once per Thread object, so a thread that has already run
    	// is replaced before start is called again.
    	if (gameThread.getState() != Thread.State.NEW) gameThread = new RenderThread(this, holder, context, handler);
		gameThread.setRunning(true);
		gameThread.start();	
    }

   
    @Override  public void surfaceCreated(SurfaceHolder holder) {
     }
    
    public void surfaceDestroyed(SurfaceHolder holder) {
        
		// Stopping and joining the loop has to come first, so the thread never draws with a bitmap
		// that is recycled below.
		gameThread.setRunning(false);
		boolean retry = true;	
		// join is retried after every interruption, so this callback does not return until the
		// render thread has ended.
		while (retry) {
			try {
				gameThread.join();
				retry = false;
			} catch (InterruptedException e) {
				// we will try until we are done
		    Log.d("", "Surface destroy failure:", e);
			}
		}
		
		// Role frames are null-checked because this loop sets each one to null after recycling it.
		for (int index = 0; index < 4; ++index) {	
	        if (roleSprites[index].foreground != null && !roleSprites[index].foreground.isRecycled()) {
	        	roleSprites[index].foreground.recycle();
	        	roleSprites[index].foreground = null;
	        }
	        if (roleSprites[index].background != null && !roleSprites[index].background.isRecycled()) {
	        	roleSprites[index].background.recycle();
	        	roleSprites[index].background = null;
	        }
	        if (roleSprites[index].sprite != null && !roleSprites[index].sprite.isRecycled()) {
	        	roleSprites[index].sprite.recycle();
	        	roleSprites[index].sprite = null;
	        }
	        if (roleSprites[index].icon != null && !roleSprites[index].icon.isRecycled()) {
	        	roleSprites[index].icon.recycle();
	        	roleSprites[index].icon = null;
	        }
	        if (roleSprites[index].button != null && !roleSprites[index].button.isRecycled()) {
	        	roleSprites[index].button.recycle();
	        	roleSprites[index].button = null;
	        }
	        if (roleSprites[index].overlay != null && !roleSprites[index].overlay.isRecycled()) {
	        	roleSprites[index].overlay.recycle();
	        	roleSprites[index].overlay = null;
	        }
		}
		// Board and image bitmaps are recycled but their fields keep the references; the
		// isRecycled checks skip ones already freed.
		if (!normalBoard.isRecycled()){ 
			normalBoard.recycle();
		}
		if (!unstableBoard1.isRecycled()){
			unstableBoard1.recycle();
		}
		if (!unstableBoard2.isRecycled()){
			unstableBoard2.recycle();
		}
		if (!springBoard1.isRecycled()){ 
			springBoard1.recycle();
		}
		if (!springBoard2.isRecycled()){
			springBoard2.recycle();
		}
		if (!spikedBoard.isRecycled()){
			spikedBoard.recycle();
		}
		
		 if (!movingLeftBoard1.isRecycled()) {
	            movingLeftBoard1.recycle();
	        }
		if (!movingLeftBoard2.isRecycled()){
			movingLeftBoard2.recycle();
		}
		if (!movingRightBoard1.isRecycled()){
			movingRightBoard1.recycle();
		}
		if (!movingRightBoard2.isRecycled()){ 
			movingRightBoard2.recycle();
		}
		if (!planeLeftBoard.isRecycled()){
			planeLeftBoard.recycle();
		}
		if (!planeRightBoard.isRecycled()){
			planeRightBoard.recycle();
		}
		if (!lineImage.isRecycled()){
			lineImage.recycle();
		}
		if (!destroyEffect.isRecycled()){
			destroyEffect.recycle();
		}
		if (!helpImage.isRecycled()){
			helpImage.recycle();
		}
		if (!dropItem1.isRecycled()){
			dropItem1.recycle();
		}
		if (!dropItem2.isRecycled()){
			dropItem2.recycle();
		}
		if (!dropItem3.isRecycled()){
			dropItem3.recycle();
		}
		if (!dropItem4.isRecycled()){
			dropItem4.recycle();
		}
		if (!hurtImage1.isRecycled()){
			hurtImage1.recycle();
		}
		if (!hurtImage2.isRecycled()){
			hurtImage2.recycle();
		}
		if (!pauseImage.isRecycled()){
			pauseImage.recycle();
		}
		if (!infoPanel.isRecycled()){
			infoPanel.recycle();
		}
		if (!gameOverImage.isRecycled()){
			gameOverImage.recycle();
		}
		if (!tapContinueHint.isRecycled()){
			tapContinueHint.recycle();
		}
		// The Drawables hold no bitmap recycled here, so they are only dereferenced.
		topBar = null;
		overlayDrawableG = null;overlayDrawableH = null;
    }
 }
