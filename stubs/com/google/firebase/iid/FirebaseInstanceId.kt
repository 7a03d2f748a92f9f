// Stand-in for Firebase's instance-id service (a push sign-in service that can't be had here):
// it issues this app install a token, as the real service would, without any server.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {

    private val token = UUID.randomUUID().toString()

    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(object : InstanceIdResult {
            override val token = this@FirebaseInstanceId.token
        })

    companion object {
        private val instance = FirebaseInstanceId()

        @JvmStatic
        fun getInstance() = instance
    }
}
