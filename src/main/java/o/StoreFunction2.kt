package o

public object StoreFunction2 : Function1<DocumentEvent, Unit> {

  public override fun invoke(doc: DocumentEvent) {
    val mode = ClipMode.standard();
    // Throws ClassCastException unless the event is also a LayoutHolder.
    val layout = (doc as LayoutHolder).layout;
    val frameId = layout.frameId();
    layout.body().begin();
    // Open the canvas bounds to the full float range while the content is drawn.
    layout.canvas().setBounds(-3.4028235E38f, 0f, Float.MAX_VALUE, Float.MAX_VALUE, mode);
    doc.flush();
    layout.body().end();
    // Restores using the frame id read before begin.
    layout.restore(frameId);
  }
}
