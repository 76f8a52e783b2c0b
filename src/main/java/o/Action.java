package o;

import androidx.paging.RemoteMediator;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface Action<Key, Value> extends BaseSource<Key, Value> {
  public StateFlow<ContentState> stateFlow();

  /**
   * Takes a coroutine continuation that receives the initialize action.
   */
  public Object initialize(Continuation<? super RemoteMediator.InitializeAction> continuation) ;
}
