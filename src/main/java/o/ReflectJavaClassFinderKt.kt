/*
 * Returns a ListPosition that survives saved-state restore: the factory that builds
 * ListPosition(0, 0) is cached in the composer's slot, then passed to rememberSaveable with an
 * empty key array and ListPosition's saver.
 */
package o

@Suppress("UNCHECKED_CAST")
public fun createListPosition(composer: Composer): ListPosition {
  composer.startReplaceableGroup(1470655220)
  val arr = arrayOf<Any?>()
  val input = ListPosition.saver()
  composer.startReplaceableGroup(511388516)
  val invalid = composer.changed(0)
  val invalid2 = composer.changed(0)
  val it = composer.rememberedValue()
  // The cached factory is reused unless a changed check fires or the slot is still empty, and each
  // branch closes both groups before returning.
  if (invalid2 or invalid || it === Composer.Empty) {
    val value = { ListPosition(0, 0) }
    composer.updateRememberedValue(value)
    composer.endReplaceableGroup()
    val result = SaveableRemember.rememberSaveable(arr, input, value, composer, 4) as ListPosition
    composer.endReplaceableGroup()
    return result
  }
  composer.endReplaceableGroup()
  val result = SaveableRemember.rememberSaveable(arr, input, it as () -> ListPosition, composer, 4) as ListPosition
  composer.endReplaceableGroup()
  return result
}
