/*
 * Keeps a bounded history of selected autocomplete items in a Preferences DataStore, storing six
 * keys per position plus one count key. Appending an item first shifts out the oldest entry once
 * ten are stored. Moving an item to the top closes the gap at its old position and rewrites the
 * newest slot. Reading exposes a Flow that rebuilds the whole list from the keys each time the
 * preferences change. Each write runs inside one edit transaction, so the shifted keys and the
 * count are committed together.
 */
package pl.tallatix.ui.features.search.destination

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI
import pl.tallatix.ui.features.search.model.SearchAutocompleteUI.ItemUI

// Items are stored at positions 1..count, the newest one at position count.
@Singleton
class SearchHistoryDataStore @Inject constructor(private val dataStore: DataStore<Preferences>) {
    /**
     * If count starts at 10 or below, it is never above 10 after this call.
     */
    suspend fun saveSelectedItem(item: SearchAutocompleteUI.ItemUI) {
        dataStore.edit { prefs ->
            var count = prefs[countKey] ?: 0
            // History is full: shift everything down and drop the oldest entry
            if (count >= 10) {
                // Each step reads slot i+1 before anything overwrites it, so every value moves
                // down exactly one place; with count 10, slots 2..10 land in 1..9. A missing value
                // is copied as 0 or as an empty string.
                for (i in 1 until count) {
                    prefs[intPreferencesKey(idKey(i))] = prefs[intPreferencesKey(idKey(i + 1))] ?: 0
                    prefs[intPreferencesKey(countryKey(i))] = prefs[intPreferencesKey(countryKey(i + 1))] ?: 0
                    prefs[intPreferencesKey(regionKey(i))] = prefs[intPreferencesKey(regionKey(i + 1))] ?: 0
                    prefs[intPreferencesKey(cityKey(i))] = prefs[intPreferencesKey(cityKey(i + 1))] ?: 0
                    prefs[stringPreferencesKey(nameKey(i))] = prefs[stringPreferencesKey(nameKey(i + 1))] ?: ""
                    prefs[stringPreferencesKey(typeKey(i))] = prefs[stringPreferencesKey(typeKey(i + 1))] ?: ""
                }
                // After the shift, slot count duplicates slot count-1, so its keys are cleared;
                // count then becomes 9 and the new item fills slot 10.
                prefs.remove(intPreferencesKey(idKey(count)))
                prefs.remove(intPreferencesKey(countryKey(count)))
                prefs.remove(intPreferencesKey(regionKey(count)))
                prefs.remove(intPreferencesKey(cityKey(count)))
                prefs.remove(stringPreferencesKey(nameKey(count)))
                prefs.remove(stringPreferencesKey(typeKey(count)))
                count--
            }

            // n is the slot after the last stored one, so on an empty store the item goes to slot
            // 1.
            val n = count + 1
            prefs[countKey] = n
            prefs[intPreferencesKey(idKey(n))] = item.id
            prefs[intPreferencesKey(countryKey(n))] = item.countryId
            prefs[intPreferencesKey(regionKey(n))] = item.regionId
            prefs[intPreferencesKey(cityKey(n))] = item.cityId
            prefs[stringPreferencesKey(nameKey(n))] = item.name
            prefs[stringPreferencesKey(typeKey(n))] = item.type.toString()
        }
    }

    /**
     * Writes item into the newest slot without changing count; index 0 makes realIndex equal
     * count, so nothing shifts and only that slot is overwritten.
     */
    suspend fun moveItemToTop(item: SearchAutocompleteUI.ItemUI, index: Int) {
        dataStore.edit { prefs ->
            val count = prefs[countKey] ?: 0
            // index counts from the newest entry; shift the newer entries down over it
            val realIndex = count - index
            // When index is count or more, realIndex is below 1, so nothing shifts.
            if (realIndex >= 1) {
                for (i in realIndex until count) {
                    prefs[intPreferencesKey(idKey(i))] = prefs[intPreferencesKey(idKey(i + 1))] ?: 0
                    prefs[intPreferencesKey(countryKey(i))] = prefs[intPreferencesKey(countryKey(i + 1))] ?: 0
                    prefs[intPreferencesKey(regionKey(i))] = prefs[intPreferencesKey(regionKey(i + 1))] ?: 0
                    prefs[intPreferencesKey(cityKey(i))] = prefs[intPreferencesKey(cityKey(i + 1))] ?: 0
                    prefs[stringPreferencesKey(nameKey(i))] = prefs[stringPreferencesKey(nameKey(i + 1))] ?: ""
                    prefs[stringPreferencesKey(typeKey(i))] = prefs[stringPreferencesKey(typeKey(i + 1))] ?: ""
                }
            }
            prefs[intPreferencesKey(idKey(count))] = item.id
            prefs[intPreferencesKey(countryKey(count))] = item.countryId
            prefs[intPreferencesKey(regionKey(count))] = item.regionId
            prefs[intPreferencesKey(cityKey(count))] = item.cityId
            prefs[stringPreferencesKey(nameKey(count))] = item.name
            prefs[stringPreferencesKey(typeKey(count))] = item.type.toString()
        }
    }

    /**
     * Each collector of the returned Flow starts its own collection of dataStore.data and receives
     * one full list for every Preferences value.
     */
    fun getSelectedItems(): Flow<List<ItemUI>> = ItemsFlow(dataStore.data, this)

    private class ItemsFlow(val source: Flow<Preferences>, val store: SearchHistoryDataStore) :
        Flow<List<ItemUI>> {
        override suspend fun collect(collector: FlowCollector<List<ItemUI>>) {
            source.collect(ItemsCollector(collector, store))
        }
    }

    private class ItemsCollector<T>(
        val collector: FlowCollector<List<ItemUI>>,
        val store: SearchHistoryDataStore
    ) : FlowCollector<T> {
        /**
         * The cast holds because ItemsFlow only feeds this collector from a Flow of Preferences.
         */
        override suspend fun emit(value: T) {
            val preferences = value as Preferences
            val featuresCount = preferences[countKey] ?: 0
            val items = mutableListOf<ItemUI>()
            // Slots are read from 1 upward, so the list runs from oldest to newest; a count of 0
            // gives an empty list.
            for (i in 1..featuresCount) {
                val id = preferences[intPreferencesKey(store.idKey(i))]
                val countryId = preferences[intPreferencesKey(store.countryKey(i))]
                val regionId = preferences[intPreferencesKey(store.regionKey(i))]
                val cityId = preferences[intPreferencesKey(store.cityKey(i))]
                val name = preferences[stringPreferencesKey(store.nameKey(i))]
                // Entries with an unknown type are skipped
                val type = try {
                    // The first character of the stored text is titlecased before it is matched to
                    // an enum constant name; valueOf throws for any other text, including the
                    // empty string used when the key is missing.
                    SearchAutocompleteUI.Type.valueOf(
                        preferences[stringPreferencesKey(store.typeKey(i))]?.replaceFirstChar { it.titlecase() }
                            ?: ""
                    )
                } catch (e: Exception) {
                    null
                }
                // An entry with any key missing is dropped rather than filled with defaults, so
                // the list can be shorter than the count.
                val item = if (id == null || countryId == null || regionId == null || cityId == null || name == null || type == null)
                    null
                else
                    ItemUI(name, id, type, countryId, regionId, cityId)
                if (item != null) items.add(item)
            }
            // toList emits a copy, so collectors never receive the mutable list built here.
            collector.emit(items.toList())
        }
    }

    /**
     * Key names embed the position, so moving an entry means copying all six of its values to
     * another position's keys.
     */
    private fun idKey(position: Int) = "selected_item_${position}_id"

    private fun countryKey(position: Int) = "selected_item_${position}_country"

    private fun regionKey(position: Int) = "selected_item_${position}_region"

    private fun cityKey(position: Int) = "selected_item_${position}_city"

    private fun nameKey(position: Int) = "selected_item_${position}_name"

    private fun typeKey(position: Int) = "selected_item_${position}_type"

    companion object {
        /**
         * The nested collector classes read this companion key directly, but the per-position key
         * helpers are instance methods, so they reach those through the store reference they
         * carry.
         */
        private val countKey = intPreferencesKey("selected_items_count")
    }
}
