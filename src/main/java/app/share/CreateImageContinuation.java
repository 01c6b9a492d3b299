/*
 * Coroutine body that asks the fragment's GoogleMap for a snapshot and routes the result to
 * onResult through a ResultCallbackWrapper. The coroutine runtime calls create to get a fresh
 * instance per launch, invoke chains create with invokeSuspend, and invokeSuspend runs to
 * completion without suspending, returning Unit.
 */
package app.share;

import android.net.Uri;

import app.callbacks.ResultCallbackWrapper;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import com.google.android.gms.maps.GoogleMap;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.mibevan.fitness.fragments.share.ShareMapParent$createImage$1", f = "ShareMapParent.kt", l = {}, m = "invokeSuspend")
public final class CreateImageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ShareMapParent fragment;
   public final Function1<Uri, Unit> onResult;

   public CreateImageContinuation(ShareMapParent shareMapParent, Function1<? super Uri, Unit> onResult, Continuation<? super CreateImageContinuation> continuation) {
      super(2, (Continuation) continuation);
      this.fragment = shareMapParent;
      this.onResult = (Function1<Uri, Unit>) onResult;
   }

   @Override
   public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
      return (Continuation<Unit>) (Continuation) new CreateImageContinuation(this.fragment, this.onResult, (Continuation) continuation);
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      return ((CreateImageContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      // Rethrows any failure carried by the resume value before doing any work.
      ResultKt.throwOnFailure(obj);
      ShareMapParent shareMapParent = this.fragment;
      Function1<Uri, Unit> onResult = this.onResult;
      // The wrapper receives the code 5 along with the fragment and the callback.
      ResultCallbackWrapper callback = new ResultCallbackWrapper(5, shareMapParent, onResult);
      GoogleMap map = shareMapParent.googleMap;
      // With no map yet, no snapshot is taken and onResult is never called.
      if (map != null) {
         map.snapshot(callback);
      }
      return Unit.INSTANCE;
   }
}
