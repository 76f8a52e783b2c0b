package internal

/** A section of the event list: its category and the header row shown above the section's rows. */
class CategorySection<C, R>(@JvmField val first: C, @JvmField val row: R)
