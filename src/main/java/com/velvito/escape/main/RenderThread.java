/*
 * Game loop thread that advances the game model kept on the view and redraws the whole frame on
 * each pass, padding short passes to 30 ms. The drawing order is the white fill, boards, guide
 * lines, time bar, roles, hurt overlay and elapsed time, then the help animation before play. The
 * model state is sent to the UI handler once when state 2 is seen, which also ends the loop, and
 * once the first time state 3 is seen. startGame stops and joins a live loop before it replaces
 * the model.
 */
package com.velvito.escape.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.velvito.escape.game.Animation;
import com.velvito.escape.game.Assets;
import com.velvito.escape.game.Enemy;
import com.velvito.escape.game.GameKeys;
import com.velvito.escape.game.GameModel;
import com.velvito.escape.game.Player;
import com.velvito.escape.game.Screen;

import java.util.Iterator;

final class RenderThread extends Thread {
	
	final AgileBuddyView view;

	/**
	 * volatile so a stop requested from another thread is seen by the loop on its next pass.
	 */
	private volatile boolean running = true;
	private SurfaceHolder holder;
	private Context context;
	private Handler messageHandler;
	
	private long idleTime = 0;
	private boolean started = true;
	private int flashCount = 0;
	private int flashStep = 0;
	private int pulseCount = 0;
	private int pulseStep = 0;	
	private int scrollX = 0;
	private int scrollY = 0;
	private long lastFrameTime;
	
	public RenderThread(AgileBuddyView gameView, SurfaceHolder holder, Context context, Handler handler) {
		this.view = gameView;
		this.holder = holder;
		this.context = context;
		this.messageHandler = handler;
	}
	
	/**
	 * Outside state 6, each role is scaled into its left, top, right and bottom box; frames 1 to 4
	 * pick one of four sprite bitmaps, and any other value picks the background one.
	 */
	private void drawObjects(Canvas canvas) {

		Bitmap frame;
		Assets sprite;
		Player player;
		// Each role is drawn with the sprite set picked by its role type.
		for (int i = 0; i < view.game.roleCount; i++) {
			player = view.game.getRoles()[i];
			sprite = view.roleSprites[player.getRoleType()];
			
			// a role in state 6 is drawn unscaled with a circle around its top point
			if (player.getState() == 6) {
				canvas.drawBitmap(sprite.foreground, player.getX(), player.getTop(), null);
				canvas.drawCircle(player.getTopPoint().x, player.getTopPoint().y, player.nextCircleRadius(), view.strokePaint);
			} else {
				switch(player.nextFrame()) {
				case 1: frame = sprite.sprite; break;
				case 2: frame = sprite.icon; break;
				case 3: frame = sprite.button; break;
				case 4: frame = sprite.overlay; break;
				default: frame = sprite.background;
				}
				canvas.drawBitmap(frame, null, 
						new Rect(player.getX(), player.getTop(),
								player.getRight(), player.getBottom()), null);
			}
		}
	}
	
	/**
	 * Packs the current model state under the gameStatus key, the key ViewHandler reads, and posts
	 * it to the UI handler.
	 */
	private void sendStatus() {
		Message message = new Message();
		Bundle b = new Bundle();
		b.putInt("gameStatus", view.game.state);
		message.setData(b);
		this.messageHandler.sendMessage(message);
	}

	public final int getStatus() {
		if (view.game == null) return 1;
		return view.game.state;
    }

	/**
	 * An old game's loop is stopped and waited for, then the game is released before the new model
	 * replaces it.
	 */
	public final void startGame(int roleCount, boolean showHelp, boolean autoRole, boolean arrow, boolean hammer, boolean unstableBoards) {
    	if (this.view.game != null) {
    		setRunning(false);
    		// join is retried until the thread is dead, because an interrupt only ends one wait
    		// and the old loop must be gone before the model is released.
    		while (isAlive()) {
    			try {
    				join();
    			} catch (InterruptedException e) {
    			}
    		}
        	this.view.game.release();
    	}
    	this.view.game = new GameModel(roleCount, showHelp, autoRole, arrow, hammer, unstableBoards);
	}
	
	public final void handleTap(Point point) {
		int index;
		Player role;
		
		if (view.game == null) return;
		// Taps count only in state 1 and only when they hit some role. The hit index is just a
		// gate, because the move applies to the current role, which must be in state 0.
		if (view.game.state == 1) {
			GameModel game = this.view.game;
			index = game.findRoleAt(point);
			if (index != -1) {
				role = game.getCurrentRole();
				if (role != null && role.getState() == 0) {
					// move player to enter game
					role.moveY(200);
					role.setState(3);
				}
			}
		}
    }

	public final void setRunning(boolean b) {
		this.running = b;
	}

	@Override
	public final void run() {
		boolean reportResult = false;
		while (true) {
			
			try {
			if (!running) {
				break;
			}
			lastFrameTime = System.currentTimeMillis();
		
			Canvas canvas = null;
	        
			try {
				// advance the game model first
				if ((this.view.game.state == 1) || (this.view.game.state == 0)) {
					this.view.game.update();
				} else if (this.view.game.state == 3) {
					this.view.game.tickDelay();
				}

				canvas = this.holder.lockCanvas(null);
				
				// paint on phone
				synchronized (this.holder) {
					int index;
					
					canvas.drawColor(Color.WHITE);

					Iterator<Enemy> it = this.view.game.getObstacles().iterator();
					Bitmap boardImage;
					
					while (it.hasNext()) {
						Enemy board = it.next();
						// Types 1 and 2 switch between two images on the board's countdown and
						// delay checks, 4 and 5 alternate on its cycle index, 3, 6 and 7 are
						// fixed, and others use the normal board.
						switch (board.getType()) {
						case 1:
							boardImage = board.isCountingDown() ? this.view.unstableBoard2 : this.view.unstableBoard1;
							break;
						case 2:
							boardImage = board.tickDelay() ? this.view.springBoard2 : this.view.springBoard1;
							break;
						case 3:
							boardImage = this.view.spikedBoard;
							break;
						case 4:
							boardImage = board.nextCycleIndex() == 0 ? this.view.movingLeftBoard1 : this.view.movingLeftBoard2;
							break;
						case 5:
							boardImage = board.nextCycleIndex() == 0 ? this.view.movingRightBoard1 : this.view.movingRightBoard2;
							break;
						case 6:
							boardImage = this.view.planeLeftBoard;
							break;
						case 7:
							boardImage = this.view.planeRightBoard;
							break;
						default:
							boardImage = this.view.normalBoard;
						}
						canvas.drawBitmap(boardImage, board.getX(), board.getTop(), null);
					}
					
					// draw level guide lines
					Rect tap = new Rect();
					
					for (index = 0; index < this.view.game.roleCount; index++) {
						// Example: 3 roles on a 480 pixel wide screen give lines at x 160, 320 and
						// 480, each 5 pixels wide and starting 2 pixels left of that x.
						scrollX = (Screen.screenWidth / (this.view.game.roleCount)) * (index + 1);
						// skip the line succeeds right bound of screen
						if (scrollX <= Screen.screenWidth) {
							tap.left = scrollX;
							tap.left -= 2;
							tap.right = tap.left + 5;
							tap.top = -15;
							tap.bottom = Screen.screenHeight;
							canvas.drawBitmap(this.view.lineImage, null, tap, null);
						}
					}
					// draw time bar
					scrollX = this.view.game.ceiling.getValue();
					// The time bar is 180 pixels tall and its bottom edge follows the ceiling
					// position.
					this.view.topBar.setBounds(0, scrollX - 180, Screen.screenWidth, scrollX);
					this.view.topBar.draw(canvas);
					
					drawObjects(canvas);

					// advancePhase is called once per frame. A result of 0 draws no overlay, 1
					// draws the first hurt image, and any other value draws the second, stretched
					// over the whole screen.
					index = this.view.game.getHazard().advancePhase();
					if (index != 0) {
						canvas.drawBitmap(index == 1 ? this.view.hurtImage1 : this.view.hurtImage2,
							null, new Rect(0, 0, Screen.screenWidth, Screen.screenHeight), null);
					}

					String time = GameKeys.formatScoreQuoted(this.view.game.getElapsedTime());
					this.view.scorePaint.setColor(Color.RED);
					this.view.scorePaint.setTextSize(30);
					tap = new Rect();
					// The height used for the baseline is measured on a fixed sample string, using
					// as many of its characters as the time string has.
					this.view.scorePaint.getTextBounds("8888.334\"\"", 0, time.length(), tap);
					scrollX = tap.width();
					scrollY = tap.height();
					tap.left = Screen.screenWidth - scrollX - 40;
					tap.right = Screen.screenWidth;
					tap.top = 0;
					tap.bottom = scrollY + 20;
					canvas.drawText(time, Screen.screenWidth - 15,
						scrollY + 20, this.view.scorePaint);
					
					if (this.view.game.state == 0) {
						Animation help = this.view.game.getHelpAnimation();
						if (help.isRunning()) {
							help.draw(canvas, this.view.helpImage, help.getState() - 1);
						}
					} else {
						idleTime = 0;
					}
				}
				
			} catch (Exception e) {
				Log.d("", "Error at 'run' method", e);
			} finally {
				if (canvas != null) {
					// Draw the final results to screen
					this.holder.unlockCanvasAndPost(canvas);
				}
			}

			// Example: a 12 ms frame sleeps 18 ms, while a frame of 30 ms or more does not sleep,
			// so at most about 33 frames run per second.
			lastFrameTime = System.currentTimeMillis() - lastFrameTime;
			if (lastFrameTime < 30L) {
				Thread.sleep(30L - lastFrameTime);
			}
			
			// game status
			if (this.view.game.state == 2) {
				sendStatus();
				this.running = false;
			} else if ((this.view.game.state == 3) && (!reportResult)) {
				reportResult = true;
				sendStatus();
			} 	

			} catch (Exception e) {
				Log.d("", "Error at 'run' method", e);
			}
		}
	}
}
