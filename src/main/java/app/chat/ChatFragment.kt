/*
 * Shows the chat history for the user id stored in preferences, and sends new messages. On view
 * creation it sets up the list and one shared observer, then asks the view model for the chat. A
 * successful reply builds or refreshes the adapter and scrolls to the last message. Sending blocks
 * touches and shows a small progress bar. A successful send clears the input and reloads the chat
 * through the same observer.
 */
package app.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.adapter.ChatAdapter
import app.core.base.AppPreferences
import app.core.base.BaseFragment
import com.bravovan.android.HomeNavigationActivity
import com.bravovan.android.R
import com.bravovan.android.chat.AddChatResponse
import com.bravovan.android.chat.ChatResponse
import kotlinx.android.synthetic.main.fragment_chat.*
import javax.inject.Inject

class ChatFragment : BaseFragment<ChatViewModel>(), ChatClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appSharedPref: AppPreferences

    /**
     * This list is replaced, not appended to, on every successful load. The adapter is built with
     * the first list it holds.
     */
    var chatResults: MutableList<ChatResult> = mutableListOf()

    /**
     * Built once in onViewCreated and reused by every loadChats call, so it must exist before
     * loadChats runs.
     */
    private lateinit var apiObserver: Observer<ChatResponse>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity is HomeNavigationActivity) {
            activity.setToolbarTitle(getString(R.string.menu_chatting))
        }
        recyclerChat.layoutManager = LinearLayoutManager(context)
        // Starting state: the load spinner is shown, the list stays hidden until data arrives, and
        // the send spinner is hidden.
        progressBarLoad.visibility = View.VISIBLE
        recyclerChat.visibility = View.GONE
        progressBar.visibility = View.GONE
        apiObserver = Observer { response ->
            progressBarLoad.visibility = View.GONE
            if (response != null) {
                // The status may be null, and only exactly 1 counts as success; any other reply is
                // dropped without a message.
                if (response.status != null && response.status == 1) {
                    val items = response.result
                    if (items == null || items.isEmpty()) {
                        Toast.makeText(context, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show()
                    } else {
                        recyclerChat.visibility = View.VISIBLE
                        chatResults = response.result as MutableList<ChatResult>
                        if (recyclerChat.adapter == null) {
                            recyclerChat.adapter = ChatAdapter(chatResults, context, this)
                            // Jumps to the newest message at the end of the list; for 5 items that
                            // is position 4. The list is non-empty here, so the index is never
                            // negative.
                            recyclerChat.scrollToPosition(response.result.size - 1)
                        } else {
                            (recyclerChat.adapter as ChatAdapter).setMessages(response.result)
                            // A reload after a send reaches this branch: the existing adapter gets
                            // the new list and redraws every row.
                            recyclerChat.adapter?.notifyDataSetChanged()
                            recyclerChat.scrollToPosition(response.result.size - 1)
                        }
                    }
                }
            }
        }
        loadChats()
        layoutSend.setOnClickListener {
            val text = etMessage.text
            // Only a fully empty field is skipped; text made only of spaces is still sent.
            if(text.isNotEmpty()) sendMessage()
        }
    }

    override fun createViewModel(): ChatViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(ChatViewModelImpl::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun loadChats(){
        // The same observer handles both the first load and every reload after a send.
        viewModel.getChat(ChatRequest(appSharedPref.userId)).observe(this, apiObserver)
    }

    private fun sendMessage() {
        hideKeyboard()
        // Block touches on the screen until the send request finishes
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        progressBar.visibility = View.VISIBLE
        // Touch blocking is cleared and the spinner hidden on every reply, so the screen is also
        // unblocked when the send fails.
        val sendObserver = Observer<AddChatResponse> { response ->
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            progressBar.visibility = View.GONE
            if (response != null) {
                if (response.status != null && response.status == 1) {
                    etMessage.setText("")
                    loadChats()
                }
            }
            // A null value means the request failed. A reply whose status is not 1 shows no
            // message and leaves the text in place.
            if (response == null)
                Toast.makeText(context, getString(R.string.message_something_went_wrong), Toast.LENGTH_SHORT).show()
        }

        // The text is read again here, after the keyboard is hidden, so whatever is in the field
        // at this moment is what gets sent.
        viewModel.addChat(AddChatRequest(appSharedPref.userId, etMessage.text.toString())).observe(this, sendObserver)
    }

}
