package app;

import android.view.ViewGroup;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

public final class DocumentNavFragmentBinding
  extends NavBinding<DocumentNavDoc, DocumentNavFragment>
{
  public DocumentNavFragmentBinding(DocumentNavFragment fragment, DocumentNavDoc doc, ViewGroup parent)
  {
    super(fragment, doc, parent);
  }
  
  @Override
  public final Binding createBinding()
  {
    return null;
  }
}
