/*
 * Implements the contact module's account dependency with an empty body, adding no members.
 */
package com.norriren.meeting.integrator.provider

import com.norriren.meeting.contact.dependency.IContactModuleDependency

internal class ContactAccountDependency : IContactModuleDependency.IAccountDependency {
}
