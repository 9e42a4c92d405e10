/*
 * Observer type for the platform's cache-clear call. Its Stub has an empty onRemoveCompleted, so
 * the package name and success flag it receives are dropped.
 */
package app.cache.observer;

import android.content.pm.IPackageDataObserver;

/**
 * The platform's cache-clear observer (PackageManager.freeStorageAndNotify(long, observer)).
 */
public interface PackageDataObserver extends IPackageDataObserver {
    class Stub extends IPackageDataObserver.Stub implements PackageDataObserver {
        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) {
        }
    }
}
