/*
 * Immutable pair of a local path and a server path, with data-class equality and copy.
 */
package com.alralin.activity.view

data class UserData(val localPath: String, val serverPath: String)
