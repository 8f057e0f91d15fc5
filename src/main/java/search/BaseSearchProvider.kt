package search

import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.provider.SearchIndexablesContract
import android.provider.SearchIndexablesProvider

/**
 * Settings-search provider base: the framework's projection-taking queries are answered by the
 * subclass's row builders; this app indexes no preference XML.
 */
abstract class BaseSearchProvider : SearchIndexablesProvider() {
    var extras: Bundle? = null

    abstract fun queryRawData(): MatrixCursor?

    abstract fun queryNonIndexableKeys(): MatrixCursor?

    abstract fun queryDynamicRawData(): MatrixCursor?

    abstract fun getVersion(): String

    override fun queryXmlResources(projection: Array<String>?): Cursor =
        MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS)

    override fun queryRawData(projection: Array<String>?): Cursor? = queryRawData()

    override fun queryNonIndexableKeys(projection: Array<String>?): Cursor? = queryNonIndexableKeys()

    override fun queryDynamicRawData(projection: Array<String>?): Cursor? = queryDynamicRawData()
}
