package app.util.text

import java.util.Locale

object CountFormatter {

    /**
     * 12345 with "观看" gives "1.2万观看"; below ten thousand the count is shown whole, "856观看".
     */
    @JvmStatic
    fun format(count: Long, label: String): String =
        if (count >= 10000) String.format(Locale.ROOT, "%.1f万%s", count / 10000.0, label) else "$count$label"
}
