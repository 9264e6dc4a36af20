/*
 * The nesting mirrors JSON shaped as data, then userInfo, then name.
 */
package com.alralin.activity.view

/**
 * The signed-in user as the sign-in service answers it, stored as JSON under "UserBean".
 */
class UserBean(val data: Data) {
    class Data(val userInfo: UserInfo)
    class UserInfo(val name: String)
}
