package com.jalretra.tos.upload;

import java.security.Permission;

/**
 * Records the status of System.exit and throws Exited instead of ending the test JVM. Exited is an
 * Error, so the program's own catch (Exception) blocks let it through.
 */
public class ExitTrap extends SecurityManager {

	public static class Exited extends Error {
	}

	public static volatile Integer status;

	public void checkPermission(Permission perm) {
	}

	public void checkExit(int status) {
		ExitTrap.status = status;
		throw new Exited();
	}
}
