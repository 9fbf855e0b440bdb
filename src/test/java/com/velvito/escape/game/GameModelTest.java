/*
 * Robolectric tests that drive GameModel one update at a time on a 480 by 800 screen with three
 * roles and only the boards each test adds. They check landing, each board kind, deaths at the
 * ceiling and at the bottom, tap handling, the running clock, help pauses and the end of a dying
 * game.
 */
package com.velvito.escape.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameModelTest {
	private GameModel model;
	private Player[] roles;

	@Before
	public void setUp() {
		start(false);
	}

	private void start(boolean showHelp) {
		Screen.setSize(480, 800);
		model = new GameModel(3, showHelp, false, false, false, false);
		// Clearing the obstacles right after construction leaves only the boards each test adds,
		// so every landing can be predicted.
		model.getObstacles().clear();
		roles = model.getRoles();
	}

	private Enemy board(int column, int cap) {
		// Columns are 160 px wide, so 160 * column + 5 puts the board under that column's role at
		// y 500; the tests below use cap 0 to rise, 1 to break, 2 to launch, and 4 and 5 to slide.
		Enemy board = new Enemy(160 * column + 5, 500, 150, cap, column);
		model.getObstacles().add(board);
		return board;
	}

	private void update(int times) {
		for (int i = 0; i < times; i++)
			model.update();
	}

	private Player land(int column, Enemy board) {
		Player role = roles[column];
		// Up to 30 updates let the role fall until its bottom meets the board's top, and the loop
		// stops at that update so later checks start from the landing.
		for (int i = 0; i < 30 && role.getBottom() != board.getTop(); i++)
			model.update();
		assertEquals(0, role.getState());
		assertEquals(board.getTop(), role.getBottom());
		return role;
	}

	@Test
	public void fallingStickmanLandsAndRisesWithBoard() {
		Enemy board = board(0, 0);
		model.update();
		assertEquals(3, roles[0].getState());
		Player role = land(0, board);
		int top = board.getTop();
		update(5);
		// Five updates raise the board 35 px, 7 px per update, and a standing role keeps its
		// bottom on the board's top.
		assertEquals(top - 35, board.getTop());
		assertEquals(0, role.getState());
		assertEquals(board.getTop(), role.getBottom());
	}

	@Test
	public void springBoardLaunchesStandingStickman() {
		Enemy spring = board(0, 2);
		Player role = land(0, spring);
		// One update on a cap 2 board turns the standing role to state 3, and five more must lift
		// it more than 30 px above the board.
		model.update();
		assertEquals(3, role.getState());
		update(5);
		assertTrue(role.getBottom() < spring.getTop() - 30);
	}

	@Test
	public void movingBoardsShiftStickmanSideways() {
		Player left = land(0, board(0, 4));
		Player right = land(1, board(1, 5));
		int leftX = left.getX();
		int rightX = right.getX();
		update(5);
		// Over five updates the role on the cap 4 board moves 20 px left and the role on cap 5
		// moves 20 px right, 4 px per update.
		assertEquals(leftX - 20, left.getX());
		assertEquals(rightX + 20, right.getX());
	}

	@Test
	public void unstableBoardBreaksAfterCountdown() {
		Enemy unstable = board(0, 1);
		board(1, 0);
		board(2, 0);
		Player role = land(0, unstable);
		// The board survives 39 updates after landing and goes on the 40th, which matches Enemy's
		// countdown that turns true at its 40th tick.
		update(39);
		assertTrue(model.getObstacles().contains(unstable));
		model.update();
		assertFalse(model.getObstacles().contains(unstable));
		model.update();
		// With its board gone, the role falls: its state is 3 and its bottom grows over the next
		// three updates.
		assertEquals(3, role.getState());
		int bottom = role.getBottom();
		update(3);
		assertTrue(role.getBottom() > bottom);
	}

	@Test
	public void stickmanAboveCeilingDiesThenGameEnds() {
		// setY takes tenths of a pixel: y = ceiling * 10 keeps the game running (state 1), while
		// one pixel higher kills the role (state 6) and puts the game in state 3.
		int ceiling = model.ceiling.getValue() - 5;
		roles[1].setY(ceiling * 10);
		model.update();
		assertEquals(1, model.state);
		roles[1].setY((ceiling - 1) * 10);
		model.update();
		assertEquals(6, roles[1].getState());
		assertEquals(3, model.state);
		// A dying game needs 60 tickDelay calls before it reports the ended state 2.
		for (int i = 0; i < 59; i++)
			model.tickDelay();
		assertEquals(3, model.state);
		model.tickDelay();
		assertEquals(2, model.state);
	}

	@Test
	public void stickmanAtScreenBottomDies() {
		// the centre lies 27 px below the top
		roles[0].setY((800 - 27 - 1) * 10);
		model.update();
		assertEquals(1, model.state);
		roles[0].setY((800 - 27) * 10);
		model.update();
		assertEquals(6, roles[0].getState());
		assertEquals(3, model.state);
	}

	@Test
	public void tapsPauseAndResume() {
		// A centre tap returns 0 and keeps the game running; setting roleHits to 40 makes the same
		// tap return 3; the top-left tap returns 1 and pauses, and a centre tap while paused
		// returns 2 and resumes.
		assertEquals(0, model.handleTouch(240, 400));
		assertEquals(1, model.state);
		model.roleHits = 40;
		assertEquals(3, model.handleTouch(240, 400));
		assertEquals(1, model.handleTouch(20, 40));
		assertEquals(0, model.state);
		assertEquals(2, model.handleTouch(240, 400));
		assertEquals(1, model.state);
	}

	@Test
	public void elapsedTimeCountsOnlyWhileRunning() throws InterruptedException {
		// The sleeps add real time: only running updates count it, so the 600 ms pause adds
		// nothing and the resumed stretch must fall between 100 and 500 ms.
		Thread.sleep(150);
		model.update();
		long running = model.getElapsedTime();
		assertTrue(running >= 100);
		model.handleTouch(20, 40);
		Thread.sleep(600);
		model.update();
		assertEquals(running, model.getElapsedTime());
		model.handleTouch(20, 40);
		Thread.sleep(150);
		model.update();
		long resumed = model.getElapsedTime() - running;
		assertTrue(resumed >= 100 && resumed < 500);
	}

	@Test
	public void helpPausesOnceWhenAllStand() {
		// With help on and a board under each column, the model must pause once all three roles
		// stand with the help animation running, and after one tap it must keep running while the
		// roles stay standing.
		start(true);
		for (int column = 0; column < 3; column++)
			board(column, 0);
		for (int i = 0; i < 30 && model.state == 1; i++)
			model.update();
		assertEquals(0, model.state);
		for (Player role : roles)
			assertEquals(0, role.getState());
		assertTrue(model.getHelpAnimation().isRunning());
		model.handleTouch(240, 400);
		update(5);
		assertEquals(1, model.state);
		assertEquals(0, roles[0].getState());
	}

	@Test
	public void dyingGameEndsOnBottomTapAfterHazardLeaves() {
		// A role placed at y 0 makes the next update put the game straight into the dying state 3.
		roles[0].setY(0);
		model.update();
		assertEquals(3, model.state);
		// A tap in the bottom box right after the death returns 0 and leaves the game in state 3.
		assertEquals(0, model.handleTouch(240, 720));
		assertEquals(3, model.state);
		// taps outside the bottom box only let the hazard animation run off
		for (int i = 0; i < 200; i++)
			model.handleTouch(240, 400);
		assertEquals(3, model.state);
		model.handleTouch(240, 720);
		assertEquals(2, model.state);
		// an ended game stays over, whatever is tapped
		model.handleTouch(20, 40);
		model.handleTouch(240, 400);
		assertEquals(2, model.state);
	}
}
