/*
 * Maps each login response to a new LoginResponse with the same status, message and result.
 */
package app.login

import com.bravovan.android.login.LoginResponse
import io.reactivex.functions.Function

object LoginResponseMapper : Function<LoginResponse, LoginResponse> {

    override fun apply(res: LoginResponse): LoginResponse {
        return LoginResponse(res.status, res.message, res.result)
    }
}
