/*
 * Runs a step under a security manager that lets every check pass except exit, which it turns into
 * an Exit exception, and removes the manager afterwards. exitStatusOf looks for the Exit along the
 * whole cause chain, because the caller of System.exit may rethrow it wrapped.
 */
package com.bravano.appshare;

import java.security.Permission;

/**
 * Turns System.exit into an Exit thrown at the caller, so that the JVM lives to report it.
 * Needs -Djava.security.manager=allow (surefire's argLine).
 */
final class ExitTrap extends SecurityManager {

    static final class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * Empty bodies let every other permission check pass, so only exit is intercepted.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkExit(int status) {
        throw new Exit(status);
    }

    /** Runs the step and returns the exit status that it asked for, or null when it asked none. */
    static Integer exitStatusOf(Runnable step) {
        System.setSecurityManager(new ExitTrap());
        try {
            step.run();
            return null;
        } catch (RuntimeException e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof Exit) {
                    return ((Exit) t).status;
                }
            }
            throw e;
        } finally {
            // The manager is cleared even when the step throws, so nothing later runs under the
            // trap.
            System.setSecurityManager(null);
        }
    }
}
