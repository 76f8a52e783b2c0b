/*
 * Holds mutable transform settings: scales, min and max bounds on three axes, a depth, timestamps,
 * a shape, a flag, an optional effect, a count and a start time. Java can reach each value as a
 * public field, and the MutableTransform accessors read and write it without checks. reset
 * restores the initializer defaults, and the animator getters read from the replaceable animator.
 */
package app

class TransformSettings : MutableTransform {

    @JvmField var scaleA : Float = 1f
    @JvmField var scaleB : Float = 1f
    @JvmField var scaleC : Float = 1f
    @JvmField var minX : Float = 0f
    @JvmField var minY : Float = 0f
    @JvmField var minZ : Float = 0f
    /**
     * Clock.defaultTime() runs once at construction and again on each reset, so the value is
     * whatever it returns at that moment.
     */
    @JvmField var timeA : Long = Clock.defaultTime()
    @JvmField var timeB : Long = Clock.defaultTime()

    @JvmField var maxX : Float = 0f

    @JvmField var maxY : Float = 0f
    @JvmField var maxZ : Float = 0f

    /**
     * Default 8f; reset writes the same literal, so a change here must also be made there.
     */
    @JvmField var depth : Float = 8f

    @JvmField var timeC : Long = TimeStamp.initial()

    @JvmField var shape : Shape = SettingsFactory.defaultShape()

    @JvmField var flag :Boolean = false

    @JvmField var effect : TransformEffect? = null

    @JvmField var count : Int = Counter.initial()

    @JvmField var startTime : Long = StartTime.initial()


    /**
     * Setters assign as given with no range check, so minX can, for example, be set above maxX.
     */
    override fun setScaleA(value: Float) {
        scaleA = value
    }

    override fun getScaleA(): Float = scaleA

    override fun getScaleB(): Float = scaleB

    override fun setScaleB(value: Float) {
        scaleB=value
    }

    override fun setScaleC(value: Float) {scaleC=value}

    override fun getMinX(): Float {
        return minX
    }

    override fun setMinX(value: Float) {
        minX = value
    }

    override fun getMinY(): Float {
        return minY
    }

    override fun setMinY(value: Float) {
        minY = value
    }

    override fun setMinZ(value: Float) {
        minZ = value
    }

    override fun setTimeA(value: Long) {
        timeA = value
    }

    override fun setTimeB(value: Long) {
        timeB = value
    }

    override fun getMaxX(): Float {
        return maxX
    }

    override fun setMaxX(value: Float) {
        maxX = value
    }

    override fun getMaxY(): Float {
        return maxY
    }

    override fun setMaxY(value: Float) {
        maxY = value
    }

    override fun getMaxZ(): Float {
        return maxZ
    }

    override fun setMaxZ(value: Float) {
        maxZ = value
    }

    override fun getDepth(): Float {
        return depth
    }

    override fun setDepth(value: Float) {
        depth = value
    }

    override fun setTimeC(value: Long) {
        timeC = value
    }

    override fun getTimeC(): Long = timeC

    override fun setShape(value: Shape) {
        shape = value
    }

    override fun setFlag(value: Boolean) {
        flag = value
    }

    override fun setCount(value: Int) {
        count = value
    }

    override fun getStartTime(): Long {
        return startTime
    }

    /**
     * Reads the live value of the current animator, not scaleA or any other stored field.
     */
    override fun getAnimatorA(): Float {
        return animator.valueA()
    }

    override fun getAnimatorB(): Float {
        return animator.valueB()
    }

    override fun setEffect(value: TransformEffect?) {
        effect= value
    }

    // Restores every value except the animator to its initial default.
    fun reset() {
        // Each value mirrors its field initializer above, so a new field needs a matching line
        // here or reset will leave it stale.
        this.scaleA = 1f
        this.scaleB = 1f
        this.scaleC = 1f
        this.minX=0f
        this.minY = 0f
        this.minZ = 0f
        this.timeA = Clock.defaultTime()
        this.timeB = Clock.defaultTime()
        this.maxX=0f
        this.maxY=0f
        this.maxZ=0f
        this.depth = 8f
        this.timeC=TimeStamp.initial()
        this.shape = SettingsFactory.defaultShape()
        this.flag=false
        this.effect= null
        this.count = Counter.initial()
        this.startTime = StartTime.initial()
    }

    /**
     * Set during construction like the other fields, starting as a FloatAnimator built from 1.0f
     * and 1.0f; because reset skips it, a replacement animator survives resets.
     */
    @JvmField var animator: ScaleAnimator = FloatAnimator(1.0f, 1.0f)

}
