/*
 * Keeps the chosen lead in Compose state, so composables that read selectedLead recompose when it
 * changes.
 */
package com.brarinix.lead

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class LeadViewModel : ViewModel() {
    var selectedLead by mutableStateOf<Lead?>(null)
        /**
         * The private setter leaves selectLead and clearSelection as the only ways to change it.
         */
        private set

    fun selectLead(lead: Lead) {
        selectedLead = lead
    }

    fun clearSelection() {
        selectedLead = null
    }
}
