package app.login

import com.bravovan.android.login.LoginResponse
import d.b.c0.Function

object LoginResponseMapper : Function<LoginResponse, LoginResponse> {

    /**
     * Copies only status, message and result into a new response.
     */
    override fun apply(res: LoginResponse): LoginResponse {
        return LoginResponse(res.status, res.message, res.result)
    }
}
