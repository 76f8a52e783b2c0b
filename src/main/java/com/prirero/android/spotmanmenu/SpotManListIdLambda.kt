/*
 * Key function for the lazy list that returns each row's id and ignores the index.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.spotmanmenu.rows.Row

object SpotManListIdLambda : (Int, Row) -> Any {

    override fun invoke(index: Int, item: Row): Any {
        return item.id
    }

}
