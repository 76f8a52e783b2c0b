/*
 * Keeps one LazyCache per type at file level and hands it out through accessor functions, so every
 * call to an accessor returns the same cache instance. Each cache is built from a factory lambda
 * that supplies a Jackson MissingNode, a ServiceLocator service or the ThemeHelper instance.
 */
package shared

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper

private val missingNodeLazy: LazyCache<JsonNode> = LazyCacheImpl<JsonNode> { MissingNode.getInstance() }
private val isoParserLazy: LazyCache<IsoParser> = LazyCacheImpl { ServiceLocator.isoParser() }
private val codecLazy: LazyCache<Codec> = LazyCacheImpl { ServiceLocator.codec() }
private val contrastModeLazy: LazyCache<ContrastModeHelper> = LazyCacheImpl { ServiceLocator.contrastModeHelper() }
private val themeLazy: LazyCache<ThemeHelper> = LazyCacheImpl { ThemeHelper.getInstance() }

fun jsonNodeCache(): LazyCache<JsonNode> = missingNodeLazy

fun isoParserCache(): LazyCache<IsoParser> = isoParserLazy

fun codecCache(): LazyCache<Codec> = codecLazy

fun contrastModeCache(): LazyCache<ContrastModeHelper> = contrastModeLazy

fun themeCache(): LazyCache<ThemeHelper> = themeLazy
