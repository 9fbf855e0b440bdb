/*
 * Robolectric tests that check j's a by reading a Bundle's "requests" entry, and e by storing a
 * leaderboard score against one client object and then reading it back in the Intent it returns.
 */
package com.google.android.gms.games.internal.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesPiecesTest {

	@Test
	public void requestReaderGivesTheRequestsOrAnEmptyList() {
		j reader = new j();
		// Both a null Bundle and a Bundle without the key are expected to give an empty list, not
		// null and not an exception.
		assertTrue(reader.a(null).isEmpty());
		assertTrue(reader.a(new Bundle()).isEmpty());
		GameRequest first = new GameRequest() {};
		GameRequest second = new GameRequest() {};
		Bundle bundle = new Bundle();
		// putSerializable needs a Serializable value, so the requests go in as an ArrayList; the
		// result must hold the same items in the same order.
		bundle.putSerializable("requests", new ArrayList<>(Arrays.asList(first, second)));
		assertEquals(Arrays.asList(first, second), reader.a(bundle));
	}

	@Test(expected = ClassCastException.class)
	public void requestReaderRefusesOtherItems() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("requests", new ArrayList<>(Arrays.asList("not a request")));
		// A String in the list must fail with the ClassCastException the annotation expects once
		// it is read as a request.
		new j().a(bundle);
	}

	@Test
	public void leaderboardCallsGoToTheClientsGamesClient() {
		e leaderboards = new e();
		com.google.android.gms.common.api.j client = new com.google.android.gms.common.api.j();
		leaderboards.a(client, "board", 42L);
		Intent intent = leaderboards.a(client);
		assertEquals(42L, intent.getLongExtra("board", 0));
		// A second, fresh client was never given a score, so its Intent must lack the extra; the
		// score is kept per client, not shared.
		assertFalse(leaderboards.a(new com.google.android.gms.common.api.j()).hasExtra("board"));
	}
}
