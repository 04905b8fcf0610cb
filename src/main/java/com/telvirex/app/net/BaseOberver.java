/*
 * DisposableObserver base that ignores completion, so subclasses implement only onNext and
 * onError.
 */
package com.telvirex.app.net;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseOberver<T> extends DisposableObserver<T> {
	@Override
	public void onComplete() {
		// Do Nothing
	}

	@Override
	public abstract void onNext(T t);

	@Override
	public abstract void onError(Throwable e);

}
