package com.bravovan.android.profile

import com.bravovan.android.login.LoginResult

/**
 * get_profile answers with the same user record as login.
 */
typealias ProfileResult = LoginResult
