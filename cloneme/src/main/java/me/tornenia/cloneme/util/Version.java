/*
 * Derives server-version flags from the text in StoreClones.version, which must be set before any
 * call. Each newer check requires the previous one to hold and the previous version's number to be
 * absent.
 */
package me.tornenia.cloneme.util;

import me.tornenia.cloneme.storage.StoreClones;

public class Version {

	public static Boolean isSpigot() {
		String v = StoreClones.version;
		if (v.toLowerCase().contains("spigot")) {
			return true;
		}
		return false;
	}

	public static Boolean is1_8() {
		String v = StoreClones.version;
		if (!v.contains("1.7")) {
			return true;
		}
		return false;
	}

	public static Boolean is1_9() {
		String v = StoreClones.version;
		if (is1_8())
			if (!v.contains("1.8")) {
				return true;
			}
		return false;
	}

	public static Boolean is1_10() {
		String v = StoreClones.version;
		// With "MC: 1.9.4": is1_8 passes (no "1.7"), is1_9 passes (no "1.8"), and this check fails
		// (contains "1.9").
		if (is1_9())
			if (!v.contains("1.9")) {
				return true;
			}
		return false;
	}

	public static Boolean is1_11() {
		String v = StoreClones.version;
		if (is1_10())
			if (!v.contains("1.10")) {
				return true;
			}
		return false;
	}
}
