/*
 * Runs the create-or-edit-prospect app script with the id as its only parameter, or with none when
 * id is null.
 */
package com.prirero.android.modules.meeting

import o.AppScripts

internal class ExecuteCreateOrEditProspect(private val fragment: NewMeetingFragment) : (String?) -> Unit {
  override fun invoke(id: String?) {
    val createOrEditProspect = fragment.viewModel.meetingState.appScriptConfig.actions.createOrEditProspect
    createOrEditProspect.params = id?.let { mapOf("id" to id) }
    AppScripts.executor().executeAppScript(createOrEditProspect)
  }
}
