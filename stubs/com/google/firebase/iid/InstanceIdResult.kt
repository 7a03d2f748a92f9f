// Stand-in for Firebase's InstanceIdResult: the token the instance-id service issued.
package com.google.firebase.iid

interface InstanceIdResult {
    val token: String
}
