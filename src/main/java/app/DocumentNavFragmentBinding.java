/*
 * Ties a DocumentNavFragment to its DocumentNavDoc and parent view group through NavBinding.
 */
package app;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class DocumentNavFragmentBinding
  extends NavBinding<DocumentNavDoc, DocumentNavFragment>
{
  public DocumentNavFragmentBinding(DocumentNavFragment fragment, DocumentNavDoc doc, ViewGroup parent)
  {
    super(fragment, doc, parent);
  }
  
  /**
   * Returns null, so no view binding is produced here.
   */
  @Override
  public final ViewBinding createBinding()
  {
    return null;
  }
}
