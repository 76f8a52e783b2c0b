/*
 * Extends the paging library's remote-mediator connection with a StateFlow of LoadStates and a
 * suspending initialize call that yields the mediator's InitializeAction.
 */
package o;

import androidx.paging.LoadStates;
import androidx.paging.RemoteMediator;
import androidx.paging.RemoteMediatorConnection;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface Action<Key, Value> extends RemoteMediatorConnection<Key, Value> {
  public StateFlow<LoadStates> stateFlow();

  public Object initialize(Continuation<? super RemoteMediator.InitializeAction> continuation) ;
}
