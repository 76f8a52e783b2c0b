package o

/**
 * Configuration for image content: size, corner radius, title and subtitle text with their styling,
 * and an overlay colour with its opacity.
 */
public data class ImageConfig(
    override val margin: Padding,
    public val width: Int,
    public val height: Int,
    public val maxWidth: Int,
    public val cornerRadius: Int,
    public val title: String,
    public val titleColor: String,
    public val titleSize: Int,
    public val titleStyle: String,
    public val titleMaxLines: Int,
    public val subtitle: String,
    public val subtitleColor: String,
    public val subtitleSize: Int,
    public val subtitleStyle: String,
    public val overlayColor: String,
    public val overlayOpacity: Float,
) : ImageConfigBase(margin)
