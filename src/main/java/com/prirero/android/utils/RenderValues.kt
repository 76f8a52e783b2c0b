/*
 * Builds the value map that Mustache templates render against: a LinkedHashMap holding a caller's
 * entries, a copy of the shared globalValues, values for the active event and the device, and a
 * set of Mustache.Lambda helpers for comparisons, emptiness tests, dates, escaping and
 * translation. Construction calls registerPrireRoValues, which needs an active event from
 * EventServices and runs static hooks on it that are looked up by reflection. Entries added later
 * overwrite earlier ones with the same key. The companion holds state that all instances share:
 * globalValues, filled through putSpotValue, registerEvent and setActivatedPerson, plus the
 * translator and the routines that resolve translation paths and rebuild strings from encoded
 * tables. Call registerEvent before building instances so that its values are included in their
 * copy of the globals.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import common.Logger
import core.DebugMode
import core.DecodeState
import common.ErrorReporter
import core.EventServices
import core.LocaleHelper
import o.MainApplication
import core.NetworkStatus
import common.ReflectionCache
import o.TemplateRenderer
import o.Translator
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Method
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject

/**
 * Extending LinkedHashMap keeps entries in insertion order, and putting an existing key again
 * keeps its first position. Templates reach each helper lambda by its key in the map.
 */
open class RenderValues : LinkedHashMap<String, Any?>, Serializable {

    /**
     * Renders the section body and writes translator.translate of the resulting text. Because the
     * body is rendered first, the text to translate can itself contain template tags.
     */
    @Transient
    private val spotTranslationKey: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            // Each lambda renders its section body into a StringWriter with exp.execute, so it
            // works on the expanded text rather than the raw tags. The helpers below follow the
            // same first step.
            val sw = StringWriter()
            exp.execute(sw)
            val text = sw.toString()
            writer.write(translator.translate(text))
        }
    }

    /**
     * Takes Unix seconds and writes, in seconds, the start of that day in the device's default
     * zone. For example, a timestamp at 15:30 local time comes out 55800 seconds smaller. A parse
     * error is logged and nothing is written.
     */
    @Transient
    private val spotDayStartTs: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                // The Joda zone is built from the id of the java.util default zone, so the result
                // follows the device setting at render time.
                val timeZone = DateTimeZone.forID(TimeZone.getDefault().id)
                // toInt limits input to the Int range, and a larger value throws
                // NumberFormatException into the catch. Multiplying by 1000L makes the product a
                // Long, so it cannot overflow Int.
                val localTimeInMilli: Long = sw.toString().toInt() * 1000L
                val dt = DateTime(localTimeInMilli, timeZone)

                val localTime = dt
                    .withTimeAtStartOfDay()

                // The result is written back in seconds, the same unit as the input.
                writer.write((localTime.millis / 1000L).toInt().toString())
            } catch (e: Exception) {
                Logger.log(TAG, "daystartts failed: " + e.message)
            }
        }
    }

    /**
     * The body has the form "<Joda pattern>,<seconds>". The last comma-separated piece is the
     * timestamp, and all earlier pieces are joined back with commas, so a pattern may itself
     * contain commas. Failures go to ErrorReporter.capture instead of the log.
     */
    @Transient
    private val dateFmt: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                // dropLastWhile removes trailing empty pieces. A body ending in a comma therefore
                // leaves one part, which serves as both pattern and timestamp, and fails to parse
                // as a number.
                val parts = sw.toString().split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                var pattern = parts[0]
                val timestamp = parts[parts.size - 1]
                // Example: "MMM d, yyyy,3600" splits into "MMM d", " yyyy" and "3600". The loop
                // rebuilds "MMM d, yyyy" as the pattern, and "3600" is the timestamp.
                if (parts.size > 2) {
                    for (i in 1 until parts.size - 1) {
                        pattern = pattern + "," + parts[i]
                    }
                }
                // Seconds become milliseconds. DateTime(Date) takes the zone from Joda's own
                // default instead of an explicit DateTimeZone.
                val date = Date(timestamp.toLong() * 1000L)
                val ldt = DateTime(date)

                val formatter = DateTimeFormat.forPattern(pattern)
                val formatted = formatter.print(ldt).toString()

                writer.write(formatted)
            } catch (e: Exception) {
                ErrorReporter.capture(e)
            }

        }
    }

    /**
     * The body has the form "<value>-><if empty>|<if not empty>". The rendered first branch is
     * written when the value text is "", "[]", "{}" or "null". Otherwise the second branch is
     * written, or nothing if there is no second branch. Example: "[]->No items|Items" writes "No
     * items".
     */
    @Transient
    private val spotEmpty: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {

            val currentStruct: Any? = exp.context()

            try {
                val sw = StringWriter()
                exp.execute(sw)
                // Without "->", words holds one element, so words[1] throws and the catch logs and
                // writes nothing. A body that starts with "->" gives an empty value, which counts
                // as empty.
                val words = sw.toString().split("->".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val skipIfEmpty = words[0]
                val templateElseIf = words[1].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                // Both branches are rendered before the test, so each one is evaluated whichever
                // is written.
                val emptyResult = TemplateRenderer.render(templateElseIf[0], this)
                val nonEmptyResult: String?
                if (templateElseIf.size > 1) {
                    nonEmptyResult = TemplateRenderer.render(templateElseIf[1], this)
                } else {
                    nonEmptyResult = ""
                }
                if (skipIfEmpty == "" ||
                    skipIfEmpty == "[]" ||
                    skipIfEmpty == "{}" ||
                    skipIfEmpty == "null") {
                    writer.write(emptyResult)
                } else {
                    writer.write(nonEmptyResult)
                }
            } catch (e: Exception) {
                Logger.log(TAG, " :: #prirero.empty failed: unable to execute template from: " + exp.toString())
            }
        }
    }

    /**
     * The body has the form "<a>|<b>|...-><same>|<different>". The rendered a is compared,
     * ignoring case, with each later item, and the first mismatch switches to the different
     * branch. Example: "Yes|yes|YES->1|0" writes "1" and "Yes|no->1|0" writes "0".
     */
    @Transient
    private val spotEquals_to: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val words = sw.toString().split("->".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                // These splits keep trailing empty pieces, unlike the other comparison helpers. So
                // "a|->x|y" compares a with an empty item.
                val toEvaluate = words[0].split("\\|".toRegex()).toTypedArray()
                val templateElseIf = words[1].split("\\|".toRegex()).toTypedArray()
                var result: String? = TemplateRenderer.render(templateElseIf[0], this)
                val differentResult = if (templateElseIf.size > 1) TemplateRenderer.render(templateElseIf[1], this) else ""

                var equalEval: String?
                for (i in 1 until toEvaluate.size) {
                    equalEval = TemplateRenderer.render(toEvaluate[0], this)
                    val nextToEvaluate = TemplateRenderer.render(toEvaluate[i], this)
                    if (equalEval != null && !equalEval.equals(nextToEvaluate, ignoreCase = true)) {
                        result = differentResult
                        break
                    }
                }
                writer.write(result)
            } catch (e: Exception) {
                Logger.log(TAG, " :: #prirero.equals_to failed: unable to execute template from: " + exp.toString())
            }

        }
    }

    /**
     * Renders the body's output a second time as a template, against a new RenderValues that wraps
     * the current context. Tags produced by the first pass are expanded too. Example: a body that
     * renders to "{{name}}" writes the context's name value.
     */
    @Transient
    private val spotEval: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {

            val currentStruct: Any? = exp.context()

            try {
                val sw = StringWriter()
                exp.execute(sw)

                // The context must be a Map or null. Any other type throws ClassCastException,
                // which is logged with its stack trace. Building the RenderValues runs
                // registerPrireRoValues again, reflective hooks included, on every eval.
                val currentInclude = currentStruct as Map<String, Any?>?
                writer.write(TemplateRenderer.render(sw.toString(), RenderValues(currentInclude)))
            } catch (e: Exception) {
                Logger.logError(TAG, " :: #prirero.eval failed: unable to execute template from: " + exp.toString(), e)
            }

        }
    }

    /**
     * The body has the form "<x>|<y>|...-><greater>|<otherwise>". The first branch is written if x
     * parses to a float greater than any later item. Otherwise the second branch is written, or
     * nothing if there is none. Example: "5|7|3->A|B" tests 5>7 (no), then 5>3 (yes), and writes
     * "A".
     */
    @Transient
    private val greater_than: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val words = sw.toString().split("->".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val toEvaluate = words[0].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val templateElseIf = words[1].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                // Both result branches are rendered before any comparison takes place.
                val greaterEval = TemplateRenderer.render(templateElseIf[0], this)
                val langleEval: String?
                if (templateElseIf.size > 1) {
                    langleEval = TemplateRenderer.render(templateElseIf[1], this)
                } else {
                    langleEval = ""
                }
                var result = langleEval
                var i = 1
                while (i < toEvaluate.size) {
                    val greaterNumber = TemplateRenderer.render(toEvaluate[0], this)
                    val langleNumber = TemplateRenderer.render(toEvaluate[i], this)
                    // An item that is not a number is logged and skipped. So "5|abc|3->A|B" still
                    // writes "A", while "abc|1->A|B" never matches and writes "B".
                    try {
                        val grNum = java.lang.Float.parseFloat(greaterNumber)
                        val lsNum = java.lang.Float.parseFloat(langleNumber)
                        if (grNum > lsNum) {
                            result = greaterEval
                            break
                        }
                    } catch (e: NumberFormatException) {
                        Logger.log(TAG, "Unable to parse number: $e")
                    }

                    i++
                }
                writer.write(result)
            } catch (e: Exception) {
                Logger.log(TAG, " :: #prirero.greater_than failed: unable to execute template from: " + exp.toString())
            }

        }
    }

    /**
     * Same body layout and flow as greater_than, but the comparison is >=.
     */
    @Transient
    private val greater_than_or_equal_to: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {

            val currentStruct: Any? = exp.context()

            try {
                val sw = StringWriter()
                exp.execute(sw)
                val words = sw.toString().split("->".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val toEvaluate = words[0].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val templateElseIf = words[1].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val greaterEqualEval = TemplateRenderer.render(templateElseIf[0],
                    this)
                val langleEval: String?
                if (templateElseIf.size > 1) {
                    langleEval = TemplateRenderer.render(templateElseIf[1],
                        this)
                } else {
                    langleEval = ""
                }
                var result = langleEval
                for (i in 1 until toEvaluate.size) {
                    val greaterNumber = TemplateRenderer.render(toEvaluate[0],
                        this)
                    val langleNumber = TemplateRenderer.render(toEvaluate[i],
                        this)
                    try {
                        val grNum = java.lang.Float.parseFloat(greaterNumber)
                        val lsNum = java.lang.Float.parseFloat(langleNumber)
                        // Equal values match here: "4|4->A|B" writes "A", where greater_than would
                        // write "B".
                        if (grNum >= lsNum) {
                            result = greaterEqualEval
                            break
                        }
                    } catch (e: NumberFormatException) {
                        Logger.log(TAG, "Unable to parse number: $e")
                    }

                }
                writer.write(result)
            } catch (e: Exception) {
                Logger.log(TAG, " :: #prirero.greater_than_or_equal_to failed: unable to execute template from: " + exp.toString())
            }

        }
    }

    /**
     * "1" becomes true and "0" becomes false. Anything else goes through Boolean.valueOf, which is
     * true only for "true" in any letter case, so "TRUE" gives true and "yes" gives false. The
     * output is "true" or "false" unless rendering the body fails.
     */
    @Transient
    private val spotJsonBoolean: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val value = sw.toString()
                var bvalue = false
                try {
                    if (value == "0") {
                        bvalue = false
                    } else if (value == "1") {
                        bvalue = true
                    } else {
                        bvalue = java.lang.Boolean.valueOf(value)
                    }
                } catch (e: Exception) {
                    bvalue = false
                }

                writer.write(bvalue.toString())
            } catch (e: Exception) {
                Logger.log(TAG, "jsonboolean failed with " + exp.toString())
            }

        }
    }

    /**
     * Escapes the rendered body so it can sit inside an existing JSON string literal. Example: a"b
     * becomes a\"b.
     */
    @Transient
    private val spotJsonEscape: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val jsonEscapedString = JSONObject.quote(sw.toString())
                // JSONObject.quote adds both the escapes and the surrounding quote marks. The
                // substring drops the first and last character, which are those two quotes.
                val jsonEscapedSubString = jsonEscapedString.substring(1, jsonEscapedString.length - 1)
                writer.write(jsonEscapedSubString)
            } catch (e: Exception) {
                Logger.log(TAG, "jsonescape failed with " + exp.toString())
            }

        }
    }

    /**
     * Removes JSON string escapes from the rendered body. Errors go to ErrorReporter.capture and
     * nothing is written.
     */
    @Transient
    private val spotJsonUnescape: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                // Each replace runs over the whole string in turn: \" becomes a quote, a backslash
                // pair becomes one backslash, and \/ becomes /. The result may then pass through
                // decodeUnicodeEscapes before it is written.
                val replaced = sw.toString().replace("\\\"", "\"").replace("\\\\", "\\").replace("\\/", "/").replace("", "").replace("", "").replace("", "").replace("", "").replace("", "")
                writer.write(if (replaced.contains("")) decodeUnicodeEscapes(replaced) else replaced)
            } catch (e: Exception) {
                ErrorReporter.capture(e)
            }

        }
    }

    /**
     * Same body layout as greater_than. The first branch is written when x is less than any later
     * item.
     */
    @Transient
    private val spotLess_than: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {

            val currentStruct: Any? = exp.context()

            try {
                val sw = StringWriter()
                exp.execute(sw)
                val words = sw.toString().split("->".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val toEvaluate = words[0].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val templateElseIf = words[1].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val lessEval = TemplateRenderer.render(templateElseIf[0],
                    this)
                val langleEval: String?
                if (templateElseIf.size > 1) {
                    langleEval = TemplateRenderer.render(templateElseIf[1],
                        this)
                } else {
                    langleEval = ""
                }
                var result = langleEval
                for (i in 1 until toEvaluate.size) {
                    val greaterNumber = TemplateRenderer.render(toEvaluate[0],
                        this)
                    val langleNumber = TemplateRenderer.render(toEvaluate[i],
                        this)
                    try {
                        val grNum = java.lang.Float.parseFloat(greaterNumber)
                        val lsNum = java.lang.Float.parseFloat(langleNumber)
                        // Example: "2|1|9->A|B" fails 2<1, then 2<9 matches, and "A" is written.
                        if (grNum < lsNum) {
                            result = lessEval
                            break
                        }
                    } catch (e: NumberFormatException) {
                        Logger.log(TAG, "Unable to parse number: $e")
                    }

                }
                writer.write(result)
            } catch (e: Exception) {
                Logger.log(TAG, " :: #prirero.less_than failed: unable to execute template from: " + exp.toString())
            }

        }
    }

    /**
     * Same body layout and flow as less_than, but the comparison is <=.
     */
    @Transient
    private val spotLess_than_or_equal_to: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {

            val currentStruct: Any? = exp.context()

            try {
                val sw = StringWriter()
                exp.execute(sw)
                val words = sw.toString().split("->".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val toEvaluate = words[0].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val templateElseIf = words[1].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val langleEqualEval = TemplateRenderer.render(templateElseIf[0],
                    this)
                val langleEval: String?
                if (templateElseIf.size > 1) {
                    langleEval = TemplateRenderer.render(templateElseIf[1],
                        this)
                } else {
                    langleEval = ""
                }
                var result = langleEval
                for (i in 1 until toEvaluate.size) {
                    val greaterNumber = TemplateRenderer.render(toEvaluate[0],
                        this)
                    val langleNumber = TemplateRenderer.render(toEvaluate[i],
                        this)
                    try {
                        val grNum = java.lang.Float.parseFloat(greaterNumber)
                        val lsNum = java.lang.Float.parseFloat(langleNumber)
                        // Equal values match: "3|3->A|B" writes "A".
                        if (grNum <= lsNum) {
                            result = langleEqualEval
                            break
                        }
                    } catch (e: NumberFormatException) {
                        Logger.log(TAG, "Unable to parse number: $e")
                    }

                }
                writer.write(result)
            } catch (e: Exception) {
                Logger.log(TAG, " :: #prirero.less_than_or_equal_to failed: unable to execute template from: " + exp.toString())
            }

        }
    }

    /**
     * Formats Unix seconds as a short month name, a two-digit day and a four-digit year, in the
     * device's default zone. The month name uses Joda's default locale. Bad input is logged and
     * nothing is written.
     */
    @Transient
    private val spotMonthDayYear: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val timeZone = DateTimeZone.forID(TimeZone.getDefault().id)

                // toInt accepts only the Int range, and larger values end in the logged failure.
                val dt = DateTime(sw.toString().toInt() * 1000L, timeZone)

                val formatter = DateTimeFormat.forPattern("MMM dd, yyyy")
                writer.write(
                    formatter.print(dt).toString()
                )
            } catch (e: Exception) {
                Logger.log(TAG, "monthdayyear failed: " + e.message)
            }

        }
    }

    /**
     * The opposite of empty: the first branch is written when the value is not "", "[]", "{}" or
     * "null". Example: "abc->Has|None" writes "Has" and "null->Has|None" writes "None".
     */
    @Transient
    private val spotNotEmpty: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val words = sw.toString().split("->".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val skipIfEmpty = words[0]
                val templateElseIf = words[1].split("\\|".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                val nonEmptyEval = TemplateRenderer.render(templateElseIf[0],
                    this)
                val nonEmptyResult: String?
                if (templateElseIf.size > 1) {
                    nonEmptyResult = TemplateRenderer.render(templateElseIf[1],
                        this)
                } else {
                    nonEmptyResult = ""
                }
                // The values that count as empty are the same four as in the empty helper, so the
                // two helpers stay exact opposites.
                if (skipIfEmpty == "" ||
                    skipIfEmpty == "[]" ||
                    skipIfEmpty == "{}" ||
                    skipIfEmpty == "null") {
                    writer.write(nonEmptyResult)
                } else {
                    writer.write(nonEmptyEval)
                }
            } catch (e: Exception) {
                Logger.log(TAG, " :: #prirero.notempty failed: unable to execute template from: " + exp.toString())
            }

        }
    }

    /**
     * Writes the hour and minute in Joda's short time style for the default locale and the device
     * zone. There is no catch here, so a non-numeric body throws NumberFormatException out of the
     * lambda to whatever is rendering the template.
     */
    @Transient
    private val spotShortTime: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {

            val currentStruct: Any? = exp.context()

            val sw = StringWriter()
            exp.execute(sw)
            val ts = sw.toString()
            val timeZone = DateTimeZone.forID(TimeZone.getDefault().id)
            val dt = DateTime(ts.toLong() * 1000L, timeZone) // * 1000 to get unix time in millis
            writer.write(DateTimeFormat.shortTime().print(dt))
        }
    }

    /**
     * Converts a timestamp in seconds from event-local time to device-local time, but only in
     * debug mode. Otherwise the input is written back unchanged. Example: with the event zone at
     * +2h and the device at +0h, input 1000 gives 1000 + 7200 - 0 = 8200.
     */
    @Transient
    private val spotTodeviceTs: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {

            val currentStruct: Any? = exp.context()

            val sw = StringWriter()
            exp.execute(sw)
            var eventTs = TimeUnit.SECONDS.toMillis(sw.toString().toLong())
            if (DebugMode.isEnabled()) {
                // Needs an active event. Without one, !! throws NullPointerException out of the
                // lambda, because there is no catch.
                val activeEvent = EventServices.eventState().activeEvent!!
                eventTs = eventTs + activeEvent.timeZone.getOffset(eventTs).toLong()
                val timeZone = DateTimeZone.forID(TimeZone.getDefault().id)
                eventTs -= timeZone.getOffset(eventTs).toLong()
            }
            writer.write(TimeUnit.MILLISECONDS.toSeconds(eventTs).toString())
        }
    }

    /**
     * The inverse of todevicets: in debug mode it subtracts the event zone offset and adds the
     * device zone offset. For example, with the event at +2h and the device at +0h, input 8200
     * gives 1000. Outside debug mode the value passes through unchanged.
     */
    @Transient
    private val spotToeventTs: Mustache.Lambda = object : Mustache.Lambda {
        @Throws(IOException::class)
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            val sw = StringWriter()
            exp.execute(sw)
            // Parsed with toInt, unlike todevicets, so a value outside the Int range throws out of
            // the lambda.
            var deviceTs = TimeUnit.SECONDS.toMillis(sw.toString().toInt().toLong())
            if (DebugMode.isEnabled()) {
                val activeEvent = EventServices.eventState().activeEvent!!
                deviceTs = deviceTs - activeEvent.timeZone.getOffset(deviceTs).toLong()
                val timeZone = DateTimeZone.forID(TimeZone.getDefault().id)
                deviceTs += timeZone.getOffset(deviceTs).toLong()
            }
            writer.write(TimeUnit.MILLISECONDS.toSeconds(deviceTs).toString())
        }
    }

    /**
     * Renders the body into a dotted path and writes its translation, resolved against the current
     * context through translatePath.
     */
    @Transient
    private val spotTranslationInline: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {

            val currentStruct: Any? = exp.context()

            val sw = StringWriter()
            exp.execute(sw)
            val text = sw.toString()
            var inline = ""
            try {
                // An IllegalStateException from the lookup leaves inline as an empty string, so
                // nothing visible is written.
                inline = translatePath(text, currentStruct)
            } catch (e: IllegalStateException) {
            }
            writer.write(inline)
        }
    }

    @Transient
    private val spotTranslationData: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            val templateText = exp.decompile()
            val path = if (templateText.contains("{") || templateText.contains("}")) templateText.replace("{", "").replace("}", "") else templateText
            // If the lookup throws IllegalStateException, the normally rendered body is written
            // instead, so the section still shows its plain value.
            val result = try {
                translatePath(path, currentStruct)
            } catch (e: IllegalStateException) {
                val sw = StringWriter()
                exp.execute(sw)
                sw.toString()
            }
            writer.write(result)

        }
    }

    /**
     * Passes the rendered body to translator.findStatic and writes whatever that returns.
     */
    @Transient
    private val spotStaticTranslationData: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            val sw = StringWriter()
            exp.execute(sw)
            val templateData = sw.toString()
            writer.write(translator.findStatic(templateData))
        }
    }

    /**
     * URL-form-encodes the rendered body as UTF-8: a space becomes "+" and "&" becomes "%26", so
     * "a b&c" writes "a+b%26c".
     */
    @Transient
    private val spotUrlTranslationData: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            val sb = StringBuilder()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val templateData = sw.toString()
                // If anything throws, the builder stays empty and an empty string is still written
                // after the log entry.
                sb.append(URLEncoder.encode(templateData, "UTF-8"))
            } catch (e: Exception) {
                Logger.log(TAG, "urlescape failed: " + e.message)
            }

            writer.write(sb.toString())
        }
    }

    /**
     * Reverses URL form encoding as UTF-8 and turns "+" back into a space.
     */
    @Transient
    private val spotUrldeTranslationData: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            val sb = StringBuilder()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val templateData = sw.toString()
                // A malformed percent sequence makes decode throw IllegalArgumentException. It is
                // caught, and an empty string is written.
                sb.append(URLDecoder.decode(templateData, "UTF-8"))
            } catch (e: Exception) {
                Logger.log(TAG, "urlescape failed: " + e.message)
            }

            writer.write(sb.toString())
        }
    }

    /**
     * Parses the rendered body as Int seconds and formats that instant in the device's default
     * zone with a fixed Joda pattern. Failures are logged and nothing is written.
     */
    @Transient
    private val spotWeekdayDayMonth: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            try {
                val sw = StringWriter()
                exp.execute(sw)
                val timeZone = DateTimeZone.forID(TimeZone.getDefault().id)
                val localTimeInMilli: Long = sw.toString().toInt() * 1000L
                val dt = DateTime(localTimeInMilli, timeZone)

                val formatter = DateTimeFormat.forPattern("")
                val formatted = formatter.print(dt).toString()

                writer.write(formatted)
            } catch (e: Exception) {
                Logger.log(TAG, "weekdaydaymonth failed: " + e.message)
            }

        }
    }

    /**
     * Formats Unix seconds with shortDateTimePattern, which holds the locale's short date and time
     * pattern and is computed once in the companion.
     */
    @Transient
    private val spotDayMonthTime: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            val sw = StringWriter()
            exp.execute(sw)
            val ts = sw.toString().toLong()
            val dt = DateTime(ts * 1000L, DateTimeZone.forID(TimeZone.getDefault().id))
            // There is no catch, so a body that is not a number throws out of the lambda.
            writer.write(DateTimeFormat.forPattern(shortDateTimePattern).print(dt))
        }
    }

    /**
     * Writes the section's source as it is, without rendering it. So "{{name}}" inside the section
     * reaches the output as literal tags.
     */
    @Transient
    private val spotObjectData: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            writer.write(exp.decompile())
        }
    }

    /**
     * Drops the last character of the rendered body, for example a trailing separator left by a
     * list section: "a,b," becomes "a,b".
     */
    @Transient
    private val spotRemoveLastCharacter: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            val sw = StringWriter()
            exp.execute(sw)
            val text = sw.toString()
            // TextUtils.isEmpty covers both null and empty text, so an empty body writes an empty
            // string instead of failing on substring.
            writer.write(if (!TextUtils.isEmpty(text)) text.substring(0, text.length - 1) else "")
        }
    }

    /**
     * Follows a dotted path through the current context and writes the value it finds, serialized
     * by the mapper's writeValueAsString. A missing value writes an empty string, and errors are
     * logged.
     */
    @Transient
    private val spotToJson: Mustache.Lambda = object : Mustache.Lambda {
        override fun execute(exp: Template.Fragment, writer: Writer) {
            val currentStruct: Any? = exp.context()
            val mapper = ObjectMapperFactory.mapper()
            val sw = StringWriter()
            exp.execute(sw)
            val toJson = sw.toString()

            var obj: Any? = currentStruct
            try {
                val parts = toJson.split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                var result: Any? = null
                // Each part is looked up in the last Map reached, and the walk moves down only
                // when the value found is itself a Map. Example: {a:{b:1}} with "a.b" finds {b:1},
                // moves into it, then finds 1 and writes "1". With {a:1,b:2}, "a.b" stays at the
                // top and finds 2.
                for (part in parts) {
                    if (obj is Map<*, *>) {
                        result = obj.get(part)
                        if (result is Map<*, *>) {
                            obj = result
                        }
                    }
                }
                // A context that is not a Map never sets result, so an empty string is written.
                val returnString: String? = if (result != null) mapper.writeValueAsString(result) else ""
                if (returnString != null) {
                    writer.write(returnString)
                }
            } catch (e: Exception) {
                Logger.log(TAG, "tojson failed fetching " + toJson + " with error: " + e.message)
            }
        }
    }

    /**
     * Without an active event the map stays empty, because registerPrireRoValues returns before
     * adding anything.
     */
    constructor() : super() {
        registerPrireRoValues()
    }

    /**
     * The caller's entries are added first, so registerPrireRoValues overwrites any of them that
     * share a key with globalValues or with the fixed keys. A null map works like the no-argument
     * constructor.
     */
    constructor(map: Map<String, Any?>?) : super() {
        if (map != null)
            putAll(map)

        registerPrireRoValues()
    }

    /**
     * On every lookup, whatever the key, the time entries are refreshed with the current Unix
     * seconds and the orientation with the current configuration. Templates therefore see values
     * as of render time. app must be non-null here.
     */
    override fun get(key: String): Any? {
        put("currenttimestamp", (System.currentTimeMillis() / 1000L).toString())
        put("", (System.currentTimeMillis() / 1000L).toString())
        put("unixtime", (System.currentTimeMillis() / 1000L).toString())
        // Any orientation other than portrait, including undefined, is reported as landscape.
        val orientation = if (app!!.applicationContext.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) "landscape" else "portrait"
        put("deviceorientation", orientation)
        return super.get(key)
    }

    /**
     * Fills the map for the active event. Later puts overwrite earlier ones, so the order is: the
     * caller's entries, then the copy of globalValues, then the fixed keys below. With no active
     * event it reports the problem and returns, leaving only the caller's entries.
     */
    private fun registerPrireRoValues() {
        val hasActiveEvent = EventServices.eventState().activeEvent != null
        val isFalse = false
        if (!hasActiveEvent) {
            ErrorReporter.report("RenderValues is trying to initialize with a NULL active event!")
            return
        }
        val event = EventServices.eventState().activeEvent!!
        // Same portrait test as in get. Here it sets the first deviceorientation value.
        val portrait = app!!.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val currentTs = System.currentTimeMillis() / 1000
        val deviceOrientation = if (!portrait) "landscape" else "portrait"
        val eid = event.eid
        var systemLanguage: String? = LocaleHelper.systemLanguage()
        val nodeUrl = event.nodeUrl
        val nodeAPIURL = event.nodeApiUrl

        // The event hooks below are resolved reflectively and cached by id
        try {
            // Looks the hook up in ReflectionCache by its integer id. On a miss it loads a class
            // from three computed arguments, takes that class's public method that accepts a
            // PrireRoEvent, and caches it so later instances skip the lookup. The method is
            // invoked with a null receiver, so it must be static.
            val args = arrayOf<Any?>(event)
            var method = ReflectionCache.methods.get(-1897206298)
            if (method == null) {
                method = (ReflectionCache.loadClass((Drawable.resolveOpacity(0, 0) + 36026).toChar(),
                    Color.red(0) + 32, TextUtils.lastIndexOf("", '0') + 1890) as Class<*>)
                    .getMethod("removeAppearanceStreamGenerator", PrireRoEvent::class.java)
                ReflectionCache.methods.put(-1897206298, method)
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Reflection wraps any exception from the target in InvocationTargetException.
            // Rethrowing the cause brings back the original exception, so a failing hook stops
            // construction.
            throw e.cause ?: e
        }

        // Example: with a nodeUrl of N and an eid of 42, this gives N + "/dbnode-ev-42", and the
        // next line gives N + "/dbnode-evinq-42".
        val mainDbUrl = event.nodeUrl + "/dbnode-ev-" + event.eid
        val mainDbIncUrl = event.nodeUrl + "/dbnode-evinq-" + event.eid

        val nodeApiEvUrl: Any?
        val nodeDbEvInq: Any?
        try {
            val args = arrayOf<Any?>(event)
            var method = ReflectionCache.methods.get(1308211577)
            if (method == null) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val maxVolume = AudioTrack.getMaxVolume()
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                method = (ReflectionCache.loadClass((36027
                        - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                    33 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                    1889
                        - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)) as Class<*>)
                    .getMethod("OverwritingInputMerger", PrireRoEvent::class.java)
                ReflectionCache.methods.put(1308211577, method)
            }
            // The values returned by this hook and the next one are stored unchanged as
            // nodeapievurl and nodedbevinq, so their types depend on those methods.
            nodeApiEvUrl = (method as Method).invoke(null, *args)
            val args1 = arrayOf<Any?>(event)
            var method1 = ReflectionCache.methods.get(604767442)
            if (method1 == null) {
                method1 = (ReflectionCache.loadClass(((ViewConfiguration.getTouchSlop() shr 8) + 36026).toChar(),
                    Drawable.resolveOpacity(0, 0) + 32,
                    1889 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>)
                    .getMethod("effectTypeIsVoIP", PrireRoEvent::class.java)
                ReflectionCache.methods.put(604767442, method1)
            }
            nodeDbEvInq = (method1 as Method).invoke(null, *args1)
            val args2 = arrayOf<Any?>(event)
            var method2 = ReflectionCache.methods.get(1437503474)
            if (method2 == null) {
                val c = (36026 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                val type = 32 - ExpandableListView.getPackedPositionType(0L)
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                method2 = (ReflectionCache.loadClass(c, type,
                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 1888) as Class<*>)
                    .getMethod("native_onBookmarkMouseUpEvent", PrireRoEvent::class.java)
                ReflectionCache.methods.put(1437503474, method2)
            }
            (method2 as Method).invoke(null, *args2)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        // A null or empty language becomes an empty string, so systemlang is never null.
        if (TextUtils.isEmpty(systemLanguage)) {
            systemLanguage = ""
        }

        // Copies the entries of globalValues at this moment. Later putSpotValue calls do not reach
        // this instance, but the copied values are the same object references.
        putAll(globalValues)
        put("online", NetworkStatus.isOnline())
        put("appeid", eid)
        put("app_build_date", MainApplication.buildDate())
        put("app_branch", MainApplication.branch())
        put("app_manifest", app!!.manifestHash())
        put("app_theme", app!!.theme())
        put("app_version", "2.31.0+1")
        put("currenttimestamp", currentTs.toString())
        put("daymonthtime", spotDayMonthTime)
        put("daystartts", spotDayStartTs)
        put("datefmt", dateFmt)
        put("device_id", app!!.deviceId())
        put("deviceorientation", deviceOrientation)
        put("devicetype", "iphone")
        put("donotrender", spotObjectData)
        put("", eid)
        put("empty", spotEmpty)
        put("equals_to", spotEquals_to)
        put("eval", spotEval)
        // event_db reads default_db from the globals, which registerEvent fills. If registerEvent
        // has not run yet, the value is null.
        put("event_db", globalValues.get("default_db"))
        put("greater_than", greater_than)
        put("greater_than_or_equal_to", greater_than_or_equal_to)
        put("isandroid", true)
        put("isios", isFalse)
        put("isipad", isFalse)
        put("isiphone", isFalse)
        put("isipod", isFalse)
        put("isphone", true)
        put("ispod", true)
        put("issod", isFalse)
        put("istablet", MainApplication.dispatch(arrayOfNulls<Any>(0), -315747689, 315747693, System.currentTimeMillis().toInt()) as Boolean)
        put("jsonboolean", spotJsonBoolean)
        put("jsonescape", spotJsonEscape)
        put("jsonunescape", spotJsonUnescape)
        put("less_than", spotLess_than)
        put("less_than_or_equal_to", spotLess_than_or_equal_to)
        put("monthdayyear", spotMonthDayYear)
        put("nodeapievurl", nodeApiEvUrl)
        put("nodeapiurl", nodeAPIURL)
        put("nodedbev", nodeUrl)
        put("nodedbevinq", nodeDbEvInq)
        put("nodedbevurl", nodeUrl)
        put("nodehandlerurl", nodeUrl)
        put("nodeurl", nodeUrl)
        put("notempty", spotNotEmpty)
        put("remote_db_url", nodeUrl)
        put("remote_main_db_url", mainDbUrl)
        put("remote_main_incoming_db_url", mainDbIncUrl)
        put("remote_node_host", nodeUrl)
        put("removelastcharacter", spotRemoveLastCharacter)
        put("shorttime", spotShortTime)
        put("screen_size", app!!.screenSize())
        put("screen_aspect_type", app!!.screenAspectType())
        put("systemlang", systemLanguage)
        put("todevicets", spotTodeviceTs)
        put("toeventts", spotToeventTs)
        put("tojson", spotToJson)
        put("", spotTranslationKey)
        put("trdata", spotTranslationData)
        put("trinline", spotTranslationInline)
        put("trstatic", spotStaticTranslationData)
        put("urlunescape", spotUrldeTranslationData)
        put("urlescape", spotUrlTranslationData)
        put("weekdaydaymonth", spotWeekdayDayMonth)

        // The map refers to itself under "prirero", so templates can reach the helpers and values
        // through a prirero. prefix as well as directly.
        this["prirero"] = this
    }

    /**
     * State here is shared by all instances. It is initialized once, in declaration order, when
     * the class is first used.
     */
    companion object {
        private const val serialVersionUID = -274697925882625490L
        /**
         * XOR_KEY is applied to table entries and offsets in decodeString.
         */
        private const val XOR_KEY = 0x467ce2c5c851298aL
        protected const val TAG = "RenderValues"

        /**
         * The tables and parameters read by decodeName and decodeString. staticByteSeed assigns
         * the numeric ones.
         */
        private val staticBytesSeed: ByteArray? = byteArrayOf()
        private var baseOffset: Int = 0
        private var encodedBytes: ByteArray? = null
        private var encodedShorts: ShortArray? = null
        private var keyMaterialInt: Int = 0
        private var translationB: Int = 0

        /**
         * Runs before translator, shortDateTimePattern and the later fields are set, because
         * companion initializers run in source order.
         */
        init {
            staticByteSeed()
        }

        /**
         * Fetched once when the class loads, so all instances and lambdas use the same Translator.
         */
        protected val translator: Translator = EventServices.translator()
        /**
         * Computed once from LocaleHelper.locale() with Joda's short date and short time style. A
         * later change of locale does not update it.
         */
        private val shortDateTimePattern: String = DateTimeFormat.patternForStyle("SS", LocaleHelper.locale())
            .replace("".toRegex(), "")

        /**
         * A shared, synchronized store. putSpotValue writes to it, and registerPrireRoValues
         * copies it into each new instance.
         */
        @JvmField
        var globalValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap<String, Any?>())

        /**
         * Taken once from MainApplication.instance. If it was null at that point, every get, and
         * every construction while an event is active, fails with NullPointerException.
         */
        private var app: MainApplication? = MainApplication.instance
        /**
         * Added into the map given to setActivatedPerson whenever it holds any entries.
         */
        private var personExtras: MutableMap<String, Any?> = HashMap()

        // Routes to the hash check or to the value lookup depending on the argument combination
        @JvmStatic
        fun dispatchTranslate(args: Array<Any?>, opcode: Int, rhs: Int, seed: Int): Any? {
            // The callers pass fixed pairs of opcode and rhs, plus the current time cut down to an
            // Int as seed. Whether the expression below equals 1 decides the branch.
            val notOpcode = opcode.inv()
            return if (opcode * -432 + rhs * 434 + (seed.inv() or notOpcode or rhs).inv() * 433
                + ((rhs.inv() or seed).inv() or notOpcode) * -433
                + ((opcode or rhs).inv() or (seed or notOpcode).inv()) * 433 != 1) {
                // checkTranslationHash throws IllegalStateException for a null first argument. The
                // trinline and trdata lambdas catch that exception.
                checkTranslationHash(args)
            } else {
                translateValue(args)
            }
        }

        /**
         * Sets the offset, key material and seed that decodeString uses, and sets encodedBytes to
         * an empty array. The companion init calls it.
         */
        @JvmStatic
        internal fun staticByteSeed() {
            baseOffset = -631931535
            encodedBytes = byteArrayOf()
            keyMaterialInt = -934204981
            translationB = 1972499110
        }

        /**
         * Publishes event-wide values into globalValues, so they appear in RenderValues instances
         * built afterwards. Run it before building any instance that needs event_db or the
         * settings entry.
         */
        @JvmStatic
        fun registerEvent(event: PrireRoEvent) {
            putSpotValue("ip_address", NetworkStatus.ipAddress())
            putSpotValue("cloudinstanceurl", event.nodeUrl)
            putSpotValue("default_db", event.remoteDbName)
            putSpotValue("couchbase_url", event.nodeUrl)
            // The key for the settings entry is rebuilt by decodeString from these computed
            // parameters and interned before use.
            val lookupKey = -67 - KeyEvent.getModifierMetaStateMask().toByte()
            val step = 1111434567 + (android.os.Process.myPid() shr 22)
            val start = -302273787 + (ViewConfiguration.getLongPressTimeout() shr 16)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val shift = (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toShort()
            val mask = (((android.os.Process.getThreadPriority(0) + 20) shr 6) - 67).toByte()
            val decoded = arrayOfNulls<Any>(1)
            decodeString(lookupKey, step, start, shift, mask, decoded)
            putSpotValue((decoded[0] as String).intern(), event.eventSettings)
        }

        /**
         * Stores the person map in globalValues under activatedperson and actpax, plus a pid read
         * from it. Example: a null map with no personExtras sets activatedperson and actpax to
         * null, then map!! throws before pid is set, and the exception goes to ErrorReporter.
         */
        @JvmStatic
        fun setActivatedPerson(map: MutableMap<String, Any?>?) {
            try {
                // A non-empty personExtras is put into the caller's map, which changes that map.
                // If the map is null, the throw is captured and the method returns without
                // touching globalValues.
                if (personExtras.size > 0) {
                    map!!.put("", personExtras)
                }
            } catch (e: Exception) {
                ErrorReporter.capture(e)
                return
            }
            try {
                putSpotValue("activatedperson", map)
                putSpotValue("actpax", map)
                putSpotValue("pid", map!!.getOrDefault("", ""))
                putSpotValue("activatedperson", map)
                putSpotValue("actpax", map)
            } catch (e: Exception) {
                ErrorReporter.capture(e)
            }
        }

        /**
         * The change reaches only instances built after this call, because each instance copies
         * the globals once.
         */
        @JvmStatic
        fun putSpotValue(key: String, value: Any?) {
            globalValues.put(key, value)
        }

        /**
         * Resolves a path against a context. A String context is returned as it is. A Map context
         * is walked along the path, and the value found is translated if it is a Map or returned
         * if it is a String. Every other case gives an empty string. Example: context
         * {title:{...}} with path "title" returns translator.resolveValue of the inner map.
         */
        private fun translateValue(sect: Array<Any?>): Any? {
            val path = sect[0] as String?
            val currentStruct = sect[1]
            if (currentStruct is String) {
                return currentStruct
            }
            if (currentStruct is Map<*, *>) {
                if (path == null) {
                    return ""
                }
                var obj: Any?
                if (path.contains(".")) {
                    val parts = path.split("\\.".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    // The walk starts from a HashMap copy and stops at the first missing part. A
                    // value in the middle of the path that is not a Map makes the cast throw
                    // ClassCastException.
                    obj = HashMap<Any?, Any?>(currentStruct)
                    for (newPart in parts) {
                        if (obj == null) {
                            break
                        }
                        obj = (obj as Map<*, *>).get(newPart)
                    }
                } else {
                    obj = currentStruct[path]
                }
                // Depending on the branch dispatchTranslate takes, this can throw
                // IllegalStateException for a null value, and that exception leaves this method.
                // Its return value is ignored.
                checkHash(obj)
                if (obj is Map<*, *>) {
                    // A null translation falls through to the empty string at the end.
                    val translated = translator.resolveValue(obj as Map<String, Any>, false)
                    if (translated != null) {
                        return translated
                    }
                } else if (obj is String) {
                    return obj
                }
            }
            return ""
        }

        /**
         * Only checks that the first argument is present. Otherwise it returns null.
         */
        private fun checkTranslationHash(sect: Array<Any?>): Any? {
            val objData = sect[0]
            if (objData == null) {
                throw IllegalStateException("Translation hash misses required key")
            }
            return null
        }

        /**
         * For each match, group 1 is read as a base-16 number. Every occurrence of a backslash
         * followed by the match text, treated as a regular expression, is replaced with the
         * character of that code.
         */
        private fun decodeUnicodeEscapes(array: String): String {
            var array = array
            val pattern = Pattern.compile("")
            val m = pattern.matcher(array)
            while (m.find()) {
                val escape = m.group(0)
                val inner = m.group(1)
                array = array.replace(("\\" + escape).toRegex(), Integer.parseInt(inner, 16).toChar().toString())
            }
            return array
        }

        /**
         * The result is thrown away. Only an exception raised by the chosen branch reaches the
         * caller.
         */
        private fun checkHash(objData: Any?) {
            dispatchTranslate(arrayOf(objData), 1577569181, -1577569181, System.currentTimeMillis().toInt())
        }

        /**
         * The dispatch result is cast to String and returned. The lambdas that call this catch
         * IllegalStateException.
         */
        private fun translatePath(path: String?, context: Any?): String {
            return dispatchTranslate(arrayOf(path, context),
                996123411,
                -996123410,
                System.currentTimeMillis().toInt()) as String
        }

        // Rebuilds a string from the encoded tables; helper methods are resolved reflectively and cached by id
        private fun decodeString(lookupKey: Int, step: Int, start: Int, shift: Short, mask: Byte, out: Array<Any?>) {
            // state carries the read index, the loop counter and the previous and current
            // characters between the reflected call and the loop below.
            val state = DecodeState()
            val builder = StringBuilder()
            val keyMaterial = keyMaterialInt
            // The length comes from a static (Int, Int) method found by reflection and cached
            // under its id, called with lookupKey and keyMaterial. The method's name is itself
            // rebuilt by decodeName.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = keyMaterial
                args[0] = lookupKey
                var method = ReflectionCache.methods.get(1487486471)
                if (method == null) {
                    val c = Color.blue(0).toChar()
                    val type = TextUtils.getOffsetBefore("", 0) + 4
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    val cls = ReflectionCache.loadClass(c, type,
                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 1706) as Class<*>
                    val first: Byte = 5
                    val second = (first - 5).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeName(first.toInt(), second, second, name)
                    method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    ReflectionCache.methods.put(1487486471, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A length of -1 means the real length has to be read from the tables. useOffset
            // becomes 1, which also moves the start index below by one.
            val useOffset = if (length == -1) 1 else 0
            if (useOffset != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    var index = 0
                    // Each table byte goes through another reflected one-argument method, which is
                    // cached under its own id.
                    while (index < size) {
                        val value = bytes[index]
                        val converted: Byte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method = ReflectionCache.methods.get(-619199657)
                            if (method == null) {
                                val c = (TextUtils.lastIndexOf("", '0') + 17110).toChar()
                                val type = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 4
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val cls = ReflectionCache.loadClass(c, type,
                                    994 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)) as Class<*>
                                val first: Byte = 0
                                val second = first
                                val name = arrayOfNulls<Any>(1)
                                decodeName(first.toInt(), second, second, name)
                                method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                ReflectionCache.methods.put(-619199657, method)
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = converted
                        index++
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val source = encodedBytes
                    val offsetKey = baseOffset
                    val position: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKey
                        args[0] = start
                        var method = ReflectionCache.methods.get(1487486471)
                        if (method == null) {
                            val cls = ReflectionCache.loadClass((android.os.Process.myPid() shr 22).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 4,
                                1707 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>
                            val first: Byte = 5
                            val second = (first - 5).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeName(first.toInt(), second, second, name)
                            method = cls.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            ReflectionCache.methods.put(1487486471, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The encoded length entry is XORed with XOR_KEY and cut to a byte, then added
                    // to keyMaterialInt, which is also XORed with XOR_KEY. The sum, cut to a byte,
                    // is the length.
                    length = ((source!![position].toLong() xor XOR_KEY).toInt().toByte()
                        + (keyMaterialInt.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // When there is no byte table, the same formula reads encodedShorts at start
                    // plus the XORed base offset, using 16-bit arithmetic.
                    length = ((encodedShorts!![start + (baseOffset.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY).toInt().toShort()
                        + (keyMaterialInt.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, and the output is an empty string.
            if (length > 0) {
                // Characters are read from the table backwards, starting at the end of this
                // string's slice. The index is decremented after each read.
                state.index = start + length - 2 + (baseOffset.toLong() xor XOR_KEY).toInt() + useOffset
                val seed = translationB
                // The reflected four-argument method puts the first character into state.current
                // from state, step and seed. That character is then appended to the builder the
                // method returns.
                val result: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = seed
                    args[1] = step
                    args[0] = state
                    var method = ReflectionCache.methods.get(1239935708)
                    if (method == null) {
                        val cls = ReflectionCache.loadClass((ImageFormat.getBitsPerPixel(0) + 1).toChar(),
                            Color.rgb(0, 0, 0) + 16777220, 1460 - (android.os.Process.myTid() shr 22)) as Class<*>
                        val first: Byte = 1
                        val second = (first - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeName(first.toInt(), second, second, name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Any::class.java)
                        ReflectionCache.methods.put(1239935708, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                        index++
                    }
                    bytes = decoded
                }
                // useBytes selects the byte table if there is one and the short table otherwise.
                val useBytes = if (bytes != null) 1 else 0
                var counter = 1
                // Each further character is the previous one plus ((entry + shift) XOR mask),
                // where the entry is first XORed with XOR_KEY, so decoding forms a chain from the
                // first character. The loop stops once length characters exist, the first one
                // included.
                while (true) {
                    state.counter = counter
                    if (state.counter >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        val value = (encodedBytes!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    counter = state.counter + 1
                }
            }
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the name table
        private fun decodeName(base: Int, tableIndex: Byte, halfLength: Byte, out: Array<Any?>) {
            // Produces halfLength * 2 + 1 bytes. The first is 121 - base, and each later byte
            // subtracts the next delta from staticBytesSeed, starting at index tableIndex * 2 + 4.
            val length = halfLength * 2 + 1
            var value = 121 - base
            var index = tableIndex * 2 + 4
            val table = staticBytesSeed
            val result = ByteArray(length)
            run fill@{
                var delta: Int
                var position: Int
                if (table == null) {
                    delta = index
                    value = length
                    position = 0
                } else {
                    position = 1
                    result[0] = value.toByte()
                    // A length of 1 stops after the first byte.
                    if (position == length) {
                        return@fill
                    }
                    delta = table[index].toInt()
                }
                while (true) {
                    index++
                    value += -delta
                    result[position++] = value.toByte()
                    if (position == length) {
                        break
                    }
                    // The next delta is read only after a byte has been written, so the table must
                    // hold length - 1 deltas from the starting index.
                    delta = table!![index].toInt()
                }
            }
            // Each byte becomes the character with the same low 8 bits
            out[0] = String(CharArray(length) { (result[it].toInt() and 0xff).toChar() })
        }
    }
}
