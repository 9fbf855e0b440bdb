/*
 * JUnit tests that build b and c from a new a and an anonymous listener, make five calls on each,
 * and compare the listener callbacks recorded in the calls list, checking both their order and
 * their count.
 */
package com.google.ads.a.a;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.b.d;
import com.google.android.gms.ads.b.f;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdEventBridgesTest {
	private final List<String> calls = new ArrayList<>();

	@Test
	public void bannerBridgeForwardsEachEvent() {
		b bridge = new b(new a(), new d() {
			public void a() { calls.add("a"); }
			public void a(int code) { calls.add("a" + code); }
			public void b() { calls.add("b"); }
			public void c() { calls.add("c"); }
			public void d() { calls.add("d"); }
			public void e() { calls.add("e"); }
		});
		bridge.a();
		bridge.a(3);
		bridge.b();
		bridge.c();
		bridge.d();
		// Five calls are expected to give six entries: the expected list has e right after a3, so
		// the one call with code 3 must reach both a(int) and e before b, c and d arrive.
		assertEquals(List.of("a", "a3", "e", "b", "c", "d"), calls);
	}

	@Test
	public void interstitialBridgeRenamesEachEvent() {
		c bridge = new c(new a(), new f() {
			public void f() { calls.add("f"); }
			public void b(int code) { calls.add("b" + code); }
			public void g() { calls.add("g"); }
			public void h() { calls.add("h"); }
			public void i() { calls.add("i"); }
		});
		bridge.a();
		bridge.a(2);
		bridge.b();
		bridge.c();
		bridge.d();
		// Here the five calls give five entries, one differently named listener method per call;
		// JUnit makes a new test instance per test, so calls starts empty each time.
		assertEquals(List.of("f", "b2", "g", "h", "i"), calls);
	}
}
