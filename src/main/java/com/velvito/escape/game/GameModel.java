package com.velvito.escape.game;

import android.graphics.Point;
import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * state 1 is running, 0 paused, 3 dying and 2 over; update and handleTouch switch between them.
 */
public final class GameModel {
	private LinkedList fallingItems;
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
	private int fallSpeed;
	private int spawnOffset;
	private boolean allRolesOn;
	private int frameCounter;
	private int framesPerStep;
	private boolean finished;
	private boolean shuffleFlag;
	private int hitStreak;
	public int roleHits;
	public int missCount;
	public Ball scoreBoard;
	private long startTime;
	private long lastTime;
	public Cursor ground;
	public LinkedList barriers;
	public Level scenery;
	public Progress ticker;
	public LinkedList debris;
	private Settings effect;
	private Flags powerup;
	private Animation recorder;

	/**
	 * roleCount must be at least 1, since the screen width is divided by it for columns.
	 */
	public GameModel(int role_num, boolean all_roles_on, boolean auto_role, boolean arrow, boolean hammer, boolean shuffle) {		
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
		finished = false;
		hitStreak = 0;
		delayTicks = 0;

		this.roleCount = role_num;
		this.allRolesOn = all_roles_on;
		this.shuffleFlag = shuffle;

		Log.v("UIModel", "screen Width=" + Screen.screenWidth + ",screen Heith=" + Screen.screenHeight);

		// The hazard is built before the roles so Screen sizes must already be set.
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

		ticker = new Progress();

		debris = new LinkedList();
		roleHits = 0;
		missCount = 0;
		startTime = 0;
		lastTime = System.currentTimeMillis();
		recorder = new Animation(roleCount);
	}

	private int columnX(int seed) {
		return (Screen.screenWidth / roleCount) * seed + 5;
	}

	/**
	 * State 6 is final and never overwritten. Level 3 maps to airborne states 3 to 5, other levels
	 * to grounded states 0 to 2, chosen by the sign of role.x.
	 */
	private static void applyRoleState(Player role, int level) {
		if (role != null && role.getState() != 6)
			if (level == 3) {
				if (role.x > 0)
					role.setState(5);
				else if (role.x < 0)
					role.setState(4);
				else
					role.setState(3);
			} else if (role.x > 0)
				role.setState(2);
			else if (role.x < 0)
				role.setState(1);
			else
				role.setState(0);
	}

	private void createRoles(boolean auto_role, boolean arrow, boolean hammer) {
		int types_num = 1;
		if (auto_role)
			types_num = 2;
		if (arrow)
			types_num++;
		if (hammer)
			types_num++;

		// Facing types are given round-robin from a random start, so each kind enabled appears
		// before any repeats.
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
			// Each role is centred in its column for a 42-pixel-wide sprite and placed 40 pixels
			// higher per column.
			this.roles[i] = new Player((sectionWidth - 42) / 2 + sectionWidth * i, 300 - i * 40);
			if (type >= status.length)
				type = 0;

			this.roles[i].setFacing(status[type]);
			type++;
		}
	}

	private int roleWidthMargin() {
		return Screen.screenWidth / roleCount - 10;
	}

	/**
	 * Picks one of three start layouts: flat, rising 20 per column from a base lowered by 30 per
	 * extra column, or falling 20 per column.
	 */
	private void createObstacles() {
		int type = 0;

		fallingItems = new LinkedList();
		type = random.nextInt(3);
		if (type == 0) {
			for (int index = 0; index < roleCount; index++) {
				fallingItems.add(new Enemy(columnX(index), Screen.screenHeight, roleWidthMargin(), 0, index));
			}
		} else if (type == 1) {
			// With 3 roles y_base is height+20-60, so the rows lie at height-40, -20 and 0.
			int y_base = Screen.screenHeight + 20 - (roleCount - 1) * 30;
			int y_level = -1;
			for (int i = 0; i < roleCount; i++) {
				y_level = i * 20 + y_base;
				fallingItems.add(new Enemy(columnX(i), y_level, roleWidthMargin(), 0, i));
			}
		} else if (type == 2) {
			int y_base = Screen.screenHeight + 20;
			int y_level = -1;
			for (int i = 0; i < roleCount; i++) {
				y_level = y_base - i * 20;
				fallingItems.add(new Enemy(columnX(i), y_level, roleWidthMargin(), 0, i));
			}
		}
		frameCounter = 0;
	}

	/**
	 * Speed only switches from -70 to -80 after a threshold tied to the role count; elapsed time
	 * is counted in whole seconds.
	 */
	private void updateFallSpeed() {
		long seconds = startTime / 1000;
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

	public final int handleTouch(int x, int y) {

		int action = 0;

		// While dying, touches only count after the hazard animation has left the screen.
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
				recorder.stop();
				long p = System.currentTimeMillis();
				lastTime = p;
				action = 2;
			} else if (this.state == 1) {
				int type = this.hazard.hitTest(x, y);
				if (type == Hazard.EFFECT_LEFT) {
					// pause
					this.state = 0;
					action = 1;
				} else if (type == Hazard.EFFECT_UP) {
					// The third action is only offered after 40 hits.
					boolean held = roleHits < 40 ? false : true;
					if (held == true) {
						action = 3;
					}
				}
			}
		}

		return action;
	}

	public final int findRoleAt(Point touchPoint) {
		int index = -1;

		for (int i = 0; i < roleCount; i++) {
			int screenWidth = Screen.screenWidth / roleCount;
			int left = screenWidth * i;
			boolean flag = touchPoint.x >= left && touchPoint.x < left + screenWidth;
			if (flag == true) {
				index = i;
				break;
			}
		}
		this.currentRoleIndex = index;

		Log.v("**ROLE**", "findCurrentRole(): index = " + index);

		return currentRoleIndex;
	}

	public final void update() {
		int index;
		int i;

		// Elapsed time only grows while running, since lastTime is reset on resume.
		if (this.state == 1) {
			long p = System.currentTimeMillis();
			startTime = startTime + p - lastTime;
			this.lastTime = System.currentTimeMillis();
			updateFallSpeed();
			for (Enemy obstacle : (LinkedList<Enemy>) fallingItems) {
				obstacle.addPoints(fallSpeed);
				int cap = obstacle.getCap();
				if (cap == 6) {
					obstacle.damage(-1);
				} else if (cap == 7) {
					obstacle.damage(1);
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
					this.frameCounter++;
					if (this.frameCounter >= this.framesPerStep) {
						this.frameCounter = 0;
						boolean isFly = shuffleFlag;
						for (int colIndex = 0; colIndex < roleCount; colIndex++) {
							boolean blocked = false;
							int nearestY = Screen.screenHeight;
							int nearestCount = 0;
							columnX(colIndex);
							for (Enemy obstacle : (LinkedList<Enemy>) fallingItems) {
								if (obstacle.getSeed() == colIndex && 250 < obstacle.getLevel()) {
									nearestY = obstacle.getLevel();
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

							if (blocked) {
								this.fallingItems
										.add(new Enemy(columnX(colIndex), Screen.screenHeight, roleWidthMargin(), isFly ? 1
												: 0, colIndex));
								this.random.nextInt(6);
							}
						}
					}
				}
			}

			this.ticker.advance();

			// remove obstacles that have reached top
			// remove the obstacle that goes beyond the border to save space
			if (fallingItems.size() > 0) {
				Enemy oldest = (Enemy) fallingItems.getFirst();
				if (oldest.getDisplayLevel() <= Screen.height) {
					fallingItems.remove();
				}
			}

			boolean doRemove = false;

			// A role above the ceiling ticker or below the screen bottom dies; others are clamped
			// to the side edges.
			for (i = 0; i < roleCount; i++) {
				Player current = this.roles[i];
				if (current.getCenterY() < this.ticker.getValue() - 5) {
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
					current.x = 0;
					current.setX(0);
				} else if (current.getRight() > Screen.screenWidth) {
					current.x = 0;
					current.setX(Screen.screenWidth - current.getWidth());
				}
			}

			// One death ends the run for all roles, then after 60 frames tickDelay moves state to
			// 2.
			if (doRemove == true) {
				if (this.state == 1) {
					this.state = 3;
					this.fallSpeed = 0;
					this.scoreBoard.setSpeed(0);
					// frames to wait before switching to state 2
					this.delayTicks = 60;
				}
			} else {
				Iterator iterator = debris.iterator();
				while (iterator.hasNext()) {
					ExtendedStats extendedStats = (ExtendedStats) iterator.next();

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

				role.moveX(role.x);
				role.moveY(role.maxHp);

				// While powerup 3 is active the first living role is lifted and the rest of the
				// loop is skipped.
				if (powerup.isEnabled() && powerup.getScore() == 3) {
					if (role.getCenterY() > 200) {
						role.moveY(-9);
					}
					break;
				}

				// --begin CHECK HIT--
				boolean isHit = false;
				Iterator iterator = fallingItems.iterator();

				// find fall items
				while (iterator.hasNext()) {
					Enemy potential = (Enemy) iterator.next();
					// A role lands only when its bottom falls within the obstacle's top band, up
					// to 5 pixels below its display level.
					if (role.getBottom() >= potential.getLevel() && role.getBottom() < potential.getDisplayLevel() + 5) {
						if (role.getRight() > potential.getHp() && role.getX() < potential.getTotalHp()) {
							// check status
							if (role.getState() != 0 && role.getState() != 2 && role.getState() != 1) {
								// landing

								this.score += scoreStep;
								role.maxHp = fallSpeed;
								role.setY(potential.getPoints() - role.getHeight() * 10);
								potential.getCap();
								applyRoleState(role, 0);
								int sound = 1;
								switch (potential.getCap()) {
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
								if (potential.getCap() == 2) {
									// A spring obstacle launches the role 100 faster than the
									// current fall speed.
									role.maxHp = fallSpeed - 100;

									role.moveY(-10);
									applyRoleState(role, 3);
									potential.decrementDelay();
									break;
								} else if (potential.getCap() == 4) {
									role.moveX(-4);
								} else if (potential.getCap() == 5) {
									role.moveX(4);
								} else if (potential.getCap() == 1
										&& (!powerup.isEnabled() || powerup.getScore() != 2)) {
									if (potential.tickCountdown()) {
										fallingItems.remove(potential);
									}
								}

								applyRoleState(role, 0);
							}

							isHit = true;
							break;
						}
					}
				}

				// Without support the vertical speed eases by 3 per frame up to fallSpeed, then is
				// set to 100.
				if (isHit != true) {
					if (role.maxHp < fallSpeed) {
						role.maxHp += 3;
					} else {
						role.maxHp = 100;
					}
					applyRoleState(role, 3);
				}
			}

			boolean doAnimate = false;

			// When every role stands still at once the game pauses a single time and replays the
			// recording.
			if (allRolesOn) {
				if (!finished) {
					int roleRecorded = 0;
					for (i = 0; i < roleCount; i++) {
						if (this.roles[i].getState() == 0) {
							roleRecorded++;
						}
					}

					if (roleRecorded == roleCount) {
						this.finished = true;
						doAnimate = true;
					}
				}
			}

			if (doAnimate == true) {
				this.state = 0;
				recorder.reset();
				return;
			}

			// update hazard
			if (this.hazard.isActive()) {
				this.hazard.update();
			}

			// The hazard mode steps up by 500 at a time, at most one step per frame, up to 5500.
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

			boolean isStop = state == 3 ? true : false;

			if (isStop == false) {
				// After 250 ticks the ceiling starts a 30 to 59 tick run two times in three;
				// otherwise the ticker restarts.
				if (ticker.getPhase() == 0 && ticker.getCounter() >= 250) {
					switch (random.nextInt(3)) {
						case 0:
						case 1:
							isStop = true;
						default:
							break;
					}

					if (isStop == false) {
						ticker.reset();
					} else {
						int ll = random.nextInt(30) + 30;
						ticker.start(ll);

						SoundManager.playSound(17);
					}
				}
			}
		} else if (this.state == 0) {
			recorder.advanceFrame();
		}
	}

	/**
	 * Counts down the death delay once per call and ends the game at zero.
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
	 * After release the model cannot be updated again, because roles and the list are null.
	 */
	public final void release() {
		this.roles = null;
		this.random = null;
		this.fallingItems.clear();
		this.fallingItems = null;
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

	public final List getObstacles() {
		return fallingItems;
	}

	public final long getElapsedTime() {
		return startTime;
	}

	public final Animation getRecorder() {
		return this.recorder;
	}
}
