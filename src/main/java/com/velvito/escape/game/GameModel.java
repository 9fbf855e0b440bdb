/*
 * Runs a column-based falling-board game in which each Player role sits in its own screen column,
 * riding Enemy boards that move up the screen by fallSpeed every frame, and dies when it passes
 * the Ceiling value or drops off the bottom. The caller builds the model, then calls update once
 * per frame, handleTouch for touches and tickDelay while a death delay runs, and release at the
 * end. The state field links these calls: only state 1 moves anything, state 0 runs the help
 * animation, and state 3 waits until tickDelay or a touch sets state 2.
 */
package com.velvito.escape.game;

import android.graphics.Point;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public final class GameModel {
	private LinkedList<Enemy> obstacles;
	/**
	 * Values used here: 1 running, 0 paused or showing help (left on the next touch), 3 after a
	 * role dies, 2 once the death delay ends or the DOWN region is touched.
	 */
	public int state;
	private int score;
	private int scoreStep;
	private int comboCount;
	private Random random;
	private int fallCounter;
	private int pendingSpawn;
	private int lastRoleIndex;
	private int delayTicks;
	public int roleCount;
	private Player[] roles;
	private Hazard hazard;
	private int currentRoleIndex;
	private int maxHeight;
	/**
	 * Vertical step applied to every board each frame and given to roles standing on boards; a
	 * negative value moves them toward smaller y, up toward the ceiling.
	 */
	private int fallSpeed;
	private int spawnOffset;
	private boolean showHelp;
	/**
	 * Counts frames in state 1 while no role is below the screen, and a spawn pass runs each time
	 * it reaches framesPerStep.
	 */
	private int frameCounter;
	private int framesPerStep;
	private boolean helpShown;
	private boolean unstableBoards;
	private int hitStreak;
	public int roleHits;
	public int missCount;
	public Ball scoreBoard;
	/**
	 * Time spent in state 1 only, since lastTime is reset on resume; updateFallSpeed reads it in
	 * whole seconds.
	 */
	private long elapsedTime;
	private long lastTime;
	public Cursor ground;
	public LinkedList barriers;
	public Level scenery;
	public Progress ceiling;
	public LinkedList<ExtendedStats> debris;
	private Settings effect;
	private Flags powerup;
	private Animation helpAnimation;

	public GameModel(int role_num, boolean show_help, boolean auto_role, boolean arrow, boolean hammer, boolean unstable_boards) {		
		state = 1;
		score = 0;
		scoreStep = 1;
		comboCount = 0;
		random = new Random();
		pendingSpawn = 0;
		roleCount = 2;
		currentRoleIndex = -1;
		maxHeight = 1200;
		fallCounter = 0;
		fallSpeed = -50;
		spawnOffset = 0;
		frameCounter = 0;
		framesPerStep = 15;
		helpShown = false;
		hitStreak = 0;
		delayTicks = 0;

		this.roleCount = role_num;
		this.showHelp = show_help;
		this.unstableBoards = unstable_boards;

		Log.v("UIModel", "screen Width=" + Screen.screenWidth + ",screen Heith=" + Screen.screenHeight);

		hazard = new Hazard(Screen.screenHeight - 27, Screen.screenWidth - 6, Screen.screenHeight - 12);
		this.scoreBoard = new Ball(Screen.screenWidth, Screen.screenHeight);
		this.scoreBoard.setSpeed(2);
		this.scenery = new Level(Screen.screenWidth, Screen.screenHeight);
		this.lastRoleIndex = 0;

		createRoles(auto_role, arrow, hammer);
		createObstacles();
		updateFallSpeed();

		effect = new Settings();
		powerup = new Flags();

		this.ground = new Cursor(Screen.screenHeight);

		barriers = new LinkedList();
		barriers.add(new Config(400));
		barriers.add(new Config(800));
		barriers.add(new Config(1250));

		ceiling = new Progress();

		debris = new LinkedList<ExtendedStats>();
		roleHits = 0;
		missCount = 0;
		elapsedTime = 0;
		lastTime = System.currentTimeMillis();
		helpAnimation = new Animation(roleCount);
	}

	/**
	 * Left edge of a column plus 5 px, so together with boardWidth (column width minus 10) a board
	 * is inset 5 px on each side of its column.
	 */
	private int columnX(int column) {
		return (Screen.screenWidth / roleCount) * column + 5;
	}

	/**
	 * State 6 is final and never overwritten. Base state 3 maps to airborne states 3 to 5, other
	 * base states to grounded states 0 to 2, chosen by the sign of role.speedX.
	 */
	private static void applyRoleState(Player role, int baseState) {
		if (role != null && role.getState() != 6)
			if (baseState == 3) {
				if (role.speedX > 0)
					role.setState(5);
				else if (role.speedX < 0)
					role.setState(4);
				else
					role.setState(3);
			} else if (role.speedX > 0)
				role.setState(2);
			else if (role.speedX < 0)
				role.setState(1);
			else
				role.setState(0);
	}

	/**
	 * types_num counts the enabled role types and status lists their codes in order: 0, then 1, 2
	 * and 3 if enabled. Roles take the codes round-robin from a random start. Example: auto_role
	 * and hammer give status [0,1,3]; a start of 2 with four roles yields types 3, 0, 1, 3.
	 */
	private void createRoles(boolean auto_role, boolean arrow, boolean hammer) {
		int types_num = 1;
		if (auto_role)
			types_num = 2;
		if (arrow)
			types_num++;
		if (hammer)
			types_num++;

		this.roles = new Player[this.roleCount];
		int index = 0;
		int[] status = new int[types_num];

		// type 0 is always available
		status[index++] = 0;

		if (types_num > 1) {
			if (auto_role)
				status[index++] = 1;
			if (arrow)
				status[index++] = 2;
			if (hammer)
				status[index++] = 3;
		}

		int type = this.random.nextInt(types_num);
		int sectionWidth;

		for (int i = 0; i < roleCount; i++) {
			sectionWidth = Screen.screenWidth / roleCount;
			// Centres a 42 px-wide role in its column and staggers each role 40 px higher; with
			// width 480 and three roles x is 59, 219, 379 and y is 300, 260, 220.
			this.roles[i] = new Player((sectionWidth - 42) / 2 + sectionWidth * i, 300 - i * 40);
			if (type >= status.length)
				type = 0;

			this.roles[i].setRoleType(status[type]);
			type++;
		}
	}

	private int boardWidth() {
		return Screen.screenWidth / roleCount - 10;
	}

	/**
	 * Lays one board per column in one of three random layouts: a flat row at the screen bottom,
	 * steps that go 20 px lower per column, or steps that go 20 px higher. Example with height 800
	 * and three roles: layout 1 gives y 760, 780, 800 and layout 2 gives 820, 800, 780.
	 */
	private void createObstacles() {
		int type = 0;

		obstacles = new LinkedList<Enemy>();
		type = random.nextInt(3);
		if (type == 0) {
			for (int index = 0; index < roleCount; index++) {
				obstacles.add(new Enemy(columnX(index), Screen.screenHeight, boardWidth(), 0, index));
			}
		} else if (type == 1) {
			int y_base = Screen.screenHeight + 20 - (roleCount - 1) * 30;
			int y_level = -1;
			for (int i = 0; i < roleCount; i++) {
				y_level = i * 20 + y_base;
				obstacles.add(new Enemy(columnX(i), y_level, boardWidth(), 0, i));
			}
		} else if (type == 2) {
			int y_base = Screen.screenHeight + 20;
			int y_level = -1;
			for (int i = 0; i < roleCount; i++) {
				y_level = y_base - i * 20;
				obstacles.add(new Enemy(columnX(i), y_level, boardWidth(), 0, i));
			}
		}
		frameCounter = 0;
	}

	/**
	 * Boards rise at 70 per frame until a threshold that grows with the role count (117 s for up
	 * to three roles, 135 s for four, 148 s otherwise) and at 80 after it.
	 */
	private void updateFallSpeed() {
		long seconds = elapsedTime / 1000;
		if (roleCount <= 3) {
			if (seconds < 117) {
				fallSpeed = -70;
			} else if (seconds >= 117 && seconds < 1562) {
				fallSpeed = -80;
			} else {
				fallSpeed = -80;
			}
		} else if (roleCount == 4) {
			if (seconds < 135) {
				fallSpeed = -70;
			} else if (seconds >= 135 && seconds < 1400) {
				fallSpeed = -80;
			} else {
				fallSpeed = -80;
			}
		} else {
			if (seconds < 148) {
				fallSpeed = -70;
			} else {
				fallSpeed = -80;
			}
		}
	}

	/**
	 * Returns an action code for the caller: 0 nothing, 1 paused, 2 resumed, 3 the UP region was
	 * touched in state 1 while roleHits is at least 40. Touches in state 2 fall through both
	 * branches and return 0.
	 */
	public final int handleTouch(int x, int y) {

		int action = 0;

		if (this.state == 3) {
			// 死亡状态
			if (this.hazard.isOffScreen()) {
				int region = this.hazard.hitTest(x, y);
				if (region == Hazard.EFFECT_DOWN)
					this.state = 2;
			}
		} else {
			if (this.state == 0) {
				this.state = 1;
				helpAnimation.stop();
				// Restarting the clock here keeps paused time out of elapsedTime.
				lastTime = System.currentTimeMillis();
				action = 2;
			} else if (this.state == 1) {
				int type = this.hazard.hitTest(x, y);
				if (type == Hazard.EFFECT_LEFT) {
					// pause
					this.state = 0;
					action = 1;
				} else if (type == Hazard.EFFECT_UP) {
					if (roleHits >= 40) {
						action = 3;
					}
				}
			}
		}

		return action;
	}

	/**
	 * Maps a touch x to the column whose span contains it. Example: width 480 and three roles give
	 * 160 px columns, so x = 200 selects 1. An x outside every column stores -1, and
	 * getCurrentRole then returns null.
	 */
	public final int findRoleAt(Point touchPoint) {
		int index = -1;

		for (int i = 0; i < roleCount; i++) {
			int columnWidth = Screen.screenWidth / roleCount;
			int left = columnWidth * i;
			if (touchPoint.x >= left && touchPoint.x < left + columnWidth) {
				index = i;
				break;
			}
		}
		this.currentRoleIndex = index;

		Log.v("**ROLE**", "findCurrentRole(): index = " + index);

		return currentRoleIndex;
	}

	/**
	 * Only state 1 moves anything, in this order: boards, spawning, removals, deaths, role
	 * movement and landing, help check, hazard, ceiling; state 0 only animates the help.
	 */
	public final void update() {
		int index;
		int i;

		if (this.state == 1) {
			elapsedTime = elapsedTime + System.currentTimeMillis() - lastTime;
			this.lastTime = System.currentTimeMillis();
			updateFallSpeed();
			for (Enemy obstacle : obstacles) {
				obstacle.moveY(fallSpeed);
				int type = obstacle.getType();
				// Types 6 and 7 also drift 1 px left or right per frame.
				if (type == 6) {
					obstacle.moveX(-1);
				} else if (type == 7) {
					obstacle.moveX(1);
				}
			}
			if (this.state == 1) {
				boolean roleBelow = false;
				for (index = 0; index < roleCount; index++) {
					if (this.roles[index].getBottom() > Screen.screenHeight + 6) {
						roleBelow = true;
						break;
					}
				}
				// no new obstacles while a role is below the screen
				if (!roleBelow) {
					// One spawn pass runs per framesPerStep (15) frames, deciding each column on
					// its own.
					this.frameCounter++;
					if (this.frameCounter >= this.framesPerStep) {
						this.frameCounter = 0;
						for (int colIndex = 0; colIndex < roleCount; colIndex++) {
							boolean blocked = false;
							int nearestY = Screen.screenHeight;
							int nearestCount = 0;
							for (Enemy obstacle : obstacles) {
								// Counts boards in the column whose top is below y = 250; nearestY
								// keeps the top of the last one found in list order.
								if (obstacle.getColumn() == colIndex && 250 < obstacle.getTop()) {
									nearestY = obstacle.getTop();
									nearestCount++;
								}
							}
							if (nearestCount == 1 && nearestY < 370)
								blocked = true;

							if (!blocked) {
								int result = this.random.nextInt(6);
								if (result == 0 || result == 4) {
									blocked = true;
								}
							}

							// A new board starts at the screen bottom and is type 1 when
							// unstableBoards is set, otherwise type 0; when the column is not
							// forced, a roll of 0 or 4 on six faces (two in six) also adds one.
							if (blocked) {
								this.obstacles
										.add(new Enemy(columnX(colIndex), Screen.screenHeight, boardWidth(), unstableBoards ? 1
												: 0, colIndex));
								this.random.nextInt(6);
							}
						}
					}
				}
			}

			this.ceiling.advance();

			// remove obstacles that have reached top
			// remove the obstacle that goes beyond the border to save space
			if (obstacles.size() > 0) {
				// Boards are appended, so the head is the oldest and highest; at most one board is
				// removed per frame.
				Enemy oldest = obstacles.getFirst();
				if (oldest.getBottom() <= Screen.height) {
					obstacles.remove();
				}
			}

			boolean doRemove = false;

			// A role above the ceiling or below the screen bottom dies; others are clamped
			// to the side edges.
			for (i = 0; i < roleCount; i++) {
				Player current = this.roles[i];
				// A role above the ceiling plays sound 4 and skips the edge clamping; setting
				// state 6 only once keeps doRemove from repeating for a role already dead.
				if (current.getTop() < this.ceiling.getValue() - 5) {
					SoundManager.playSound(4);
					if (current.getState() != 6) {
						current.setState(6);
						doRemove = true;
					}
					continue;
				}

				if (current.getCenterPoint().y >= Screen.screenHeight) {
					SoundManager.playSound(7);

					current.setState(6);
					doRemove = true;
				} else if (current.getX() < Screen.width) {
					current.speedX = 0;
					current.setX(0);
				} else if (current.getRight() > Screen.screenWidth) {
					current.speedX = 0;
					current.setX(Screen.screenWidth - current.getWidth());
				}
			}

			// Any death in this frame freezes boards and the score board and starts a 60-frame
			// countdown that tickDelay finishes; when no role died, debris with a nonzero kind and
			// negative lives is dropped.
			if (doRemove) {
				if (this.state == 1) {
					this.state = 3;
					this.fallSpeed = 0;
					this.scoreBoard.setSpeed(0);
					// frames to wait before switching to state 2
					this.delayTicks = 60;
				}
			} else {
				Iterator<ExtendedStats> iterator = debris.iterator();
				while (iterator.hasNext()) {
					ExtendedStats extendedStats = iterator.next();

					int kind = extendedStats.getKind();
					if (kind != 0) {
						if (extendedStats.getLives() < 0) {
							iterator.remove();
							continue;
						}
					}
				}
			}

			// role move
			for (index = 0; index < roleCount; index++) {
				Player role = this.roles[index];

				if (role.getState() == 6) {
					continue;
				}

				role.moveX(role.speedX);
				role.moveY(role.speedY);

				// With the powerup enabled and scoring 3, the first live role is pulled up 9 px if
				// its top is below y = 200, and the break leaves the role loop, so later roles are
				// not moved or hit-tested this frame.
				if (powerup.isEnabled() && powerup.getScore() == 3) {
					if (role.getTop() > 200) {
						role.moveY(-9);
					}
					break;
				}

				// --begin CHECK HIT--
				boolean isHit = false;
				Iterator<Enemy> iterator = obstacles.iterator();

				// find fall items
				while (iterator.hasNext()) {
					Enemy potential = iterator.next();
					// A role lands only when its bottom falls within the obstacle's top band, up
					// to 5 pixels below the obstacle's bottom.
					if (role.getBottom() >= potential.getTop() && role.getBottom() < potential.getBottom() + 5) {
						// The role must also overlap the board horizontally; touching edges do not
						// count.
						if (role.getRight() > potential.getX() && role.getX() < potential.getRight()) {
							// check status
							if (role.getState() != 0 && role.getState() != 2 && role.getState() != 1) {
								// landing

								this.score += scoreStep;
								role.speedY = fallSpeed;
								role.setY(potential.getPosY() - role.getHeight() * 10);
								applyRoleState(role, 0);
								int sound = 1;
								// Landing sound by board type: 2 plays 3, 1 plays 2, 3 plays 4
								// unless the powerup is enabled, 4 and 5 play 5, and anything else
								// plays 1.
								switch (potential.getType()) {
									case 2:
										sound = 3;
										break;
									case 1:
										sound = 2;
										break;
									case 3:
										if (!powerup.isEnabled())
											sound = 4;
										break;
									case 4:
									case 5:
										sound = 5;
										break;
								}
								SoundManager.playSound(sound);

							} else {
								// already standing on the obstacle
								if (potential.getType() == 2) {
									// Standing on a type 2 board launches the role. The break
									// skips isHit, so the gravity step below runs in the same
									// frame: with fallSpeed -70, speedY -170 becomes -167 and the
									// role turns airborne.
									role.speedY = fallSpeed - 100;

									role.moveY(-10);
									applyRoleState(role, 3);
									potential.decrementDelay();
									break;
								} else if (potential.getType() == 4) {
									role.moveX(-4);
								} else if (potential.getType() == 5) {
									role.moveX(4);
								} else if (potential.getType() == 1
										&& (!powerup.isEnabled() || powerup.getScore() != 2)) {
									// tickCountdown reports when a type 1 board under a standing
									// role is used up. The break right after removing it means the
									// iterator is not used again after the list changed.
									if (potential.tickCountdown()) {
										obstacles.remove(potential);
									}
								}

								applyRoleState(role, 0);
							}

							isHit = true;
							break;
						}
					}
				}

				// Gravity for roles not on a board. A speed below fallSpeed gains 3 per frame, and
				// any other speed is set to 100. Example with fallSpeed -70: after a launch at
				// -170, the speed reaches -68 after 34 frames and jumps to 100 on the next one.
				if (!isHit) {
					if (role.speedY < fallSpeed) {
						role.speedY += 3;
					} else {
						role.speedY = 100;
					}
					applyRoleState(role, 3);
				}
			}

			boolean doAnimate = false;

			// When every role stands still at once the game pauses a single time and shows the
			// help.
			if (showHelp) {
				if (!helpShown) {
					int rolesStanding = 0;
					for (i = 0; i < roleCount; i++) {
						if (this.roles[i].getState() == 0) {
							rolesStanding++;
						}
					}

					if (rolesStanding == roleCount) {
						this.helpShown = true;
						doAnimate = true;
					}
				}
			}

			// Switching to state 0 and returning skips the hazard and ceiling steps for this
			// frame.
			if (doAnimate) {
				this.state = 0;
				helpAnimation.reset();
				return;
			}

			// update hazard
			if (this.hazard.isActive()) {
				this.hazard.update();
			}

			// Hazard mode climbs in steps of 500 up to 5500, at most one step per frame, as the
			// score board's progress divided by 20 grows. Example: a progress of 10000 gives 500,
			// which moves mode 0 to 500.
			int scoreLevel = scoreBoard.getProgress() / 20;

			if (hazard.getMode() == 0 && scoreLevel >= 500) {
				hazard.setMode(500);
			} else if (hazard.getMode() == 500 && scoreLevel >= 1000) {
				hazard.setMode(1000);
			} else if (hazard.getMode() == 1000 && scoreLevel >= 1500) {
				hazard.setMode(1500);
			} else if (hazard.getMode() == 1500 && scoreLevel >= 2000) {
				hazard.setMode(2000);
			} else if (hazard.getMode() == 2000 && scoreLevel >= 2500) {
				hazard.setMode(2500);
			} else if (hazard.getMode() == 2500 && scoreLevel >= 3000) {
				hazard.setMode(3000);
			} else if (hazard.getMode() == 3000 && scoreLevel >= 3500) {
				hazard.setMode(3500);
			} else if (hazard.getMode() == 3500 && scoreLevel >= 4000) {
				hazard.setMode(4000);
			} else if (hazard.getMode() == 4000 && scoreLevel >= 4500) {
				hazard.setMode(4500);
			} else if (hazard.getMode() == 4500 && scoreLevel >= 5000) {
				hazard.setMode(5000);
			} else if (hazard.getMode() == 5000 && scoreLevel >= 5500) {
				hazard.setMode(5500);
			}

			hazard.advanceAnim();

			boolean isStop = state == 3;

			if (!isStop) {
				// After 250 ticks the ceiling starts a 30 to 59 tick run two times in three;
				// otherwise the ceiling restarts.
				if (ceiling.getPhase() == 0 && ceiling.getCounter() >= 250) {
					switch (random.nextInt(3)) {
						case 0:
						case 1:
							isStop = true;
						default:
							break;
					}

					if (!isStop) {
						ceiling.reset();
					} else {
						ceiling.start(random.nextInt(30) + 30);

						SoundManager.playSound(17);
					}
				}
			}
		} else if (this.state == 0) {
			helpAnimation.advanceFrame();
		}
	}

	/**
	 * Meant to be called once per frame after a death: the 60 ticks set in update count down and
	 * then state 2 is set; with delayTicks at 0 it does nothing.
	 */
	public final void tickDelay() {
		if (this.delayTicks > 0) {
			this.delayTicks--;
			if (this.delayTicks <= 0) {
				this.state = 2;
			}
		}
	}

	/**
	 * Drops the roles, the random source and the board list, so update, createObstacles and
	 * findRoleAt must not be called after this.
	 */
	public final void release() {
		this.roles = null;
		this.random = null;
		this.obstacles.clear();
		this.obstacles = null;
	}

	public final Player[] getRoles() {
		return roles;
	}

	public final Player getCurrentRole() {

		if (currentRoleIndex >= 0 && this.currentRoleIndex < roleCount) {
			return roles[currentRoleIndex];
		}

		return null;
	}

	public final Hazard getHazard() {
		return hazard;
	}

	public final List<Enemy> getObstacles() {
		return obstacles;
	}

	public final long getElapsedTime() {
		return elapsedTime;
	}

	public final Animation getHelpAnimation() {
		return this.helpAnimation;
	}
}
