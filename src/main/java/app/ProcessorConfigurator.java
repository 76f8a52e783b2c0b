/*
 * Holds a page index, item settings and a blend mode, and applies them to a native processor
 * configuration when the processor task calls back. The configuration goes to a static task method
 * with the index. It is then merged with the item's count, flags, bounds, z position and blend
 * mode and returned.
 */
package app;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeBlendMode;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class ProcessorConfigurator
  implements PdfProcessorTask.effectTypeIsVoIP
{
  private BlendMode blendMode;
  private int index;
  private ItemSettings settings;
  private PdfProcessorTask task;
  
  public ProcessorConfigurator(PdfProcessorTask task, int index, ItemSettings settings, BlendMode blendMode)
  {
    this.task = task;
    this.index = index;
    this.settings = settings;
    this.blendMode = blendMode;
  }
  
  @Override
  public final NativeProcessorConfiguration findIgnoreUnknownProperties(NativeProcessorConfiguration configuration)
  {
    int pageIndex = this.index;
    ItemSettings itemSettings = this.settings;
    BlendMode mode = this.blendMode;
    PdfProcessorTask.native_onBookmarkMouseUpEvent(configuration, pageIndex);
    configuration.mergeAutoRotatedContentFromDataDescriptor(pageIndex, itemSettings.getCount(), itemSettings.flags,
        NativeItemZPosition.values()[itemSettings.zPosition.ordinal()], itemSettings.bounds,
        NativeBlendMode.values()[mode.ordinal()]);
    return configuration;
  }
}
