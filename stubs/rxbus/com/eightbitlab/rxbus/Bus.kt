// A small stand-in for RxBus (com.eightbitlab:rxbus), written for this project, covering only what the
// app calls: an event bus on RxJava 1 whose subscriptions are kept per lifecycle owner and released by
// Bus.unregister(owner).
package com.eightbitlab.rxbus

import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import rx.subjects.Subject
import rx.subscriptions.CompositeSubscription
import java.util.WeakHashMap

object Bus {
    private val subscriptions = WeakHashMap<Any, CompositeSubscription>()

    /** Every event sent goes through this subject; observers filter it by type. */
    val bus: Subject<Any, Any> = SerializedSubject(PublishSubject.create<Any>())

    fun send(event: Any) {
        bus.onNext(event)
    }

    inline fun <reified T : Any> observe(): Observable<T> = bus.ofType(T::class.java)

    /** Unsubscribes and forgets every subscription registered for [lifecycle]. */
    fun unregister(lifecycle: Any) {
        synchronized(subscriptions) { subscriptions.remove(lifecycle) }?.unsubscribe()
    }

    internal fun register(lifecycle: Any, subscription: Subscription) {
        synchronized(subscriptions) {
            subscriptions.getOrPut(lifecycle) { CompositeSubscription() }
        }.add(subscription)
    }
}

/** Keeps this subscription until Bus.unregister(lifecycle) is called. */
fun Subscription.registerInBus(lifecycle: Any) {
    Bus.register(lifecycle, this)
}
