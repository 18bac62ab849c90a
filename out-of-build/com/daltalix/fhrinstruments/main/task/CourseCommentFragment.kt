/*
 * Shows the comment list for the item whose id comes from the "dynamicsId" argument, using a
 * Compose screen backed by CourseCommentViewModel. Each comment or reply request from the screen
 * opens a CommentEditDialog. The request type decides the hint text, and on submit it decides
 * whether the text is posted as a new top-level comment (type 1) or as a reply to the given
 * comment (any other type). The result of each send is shown to the user as a toast.
 */
package com.daltalix.fhrinstruments.main.task

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.main.task.model.CourseCommentUiState
import com.daltalix.fhrinstruments.main.task.ui.screen.CommentScreen
import com.daltalix.fhrinstruments.main.task.viewmodel.CourseCommentViewModel
import com.daltalix.knowlage.comment.CommentEditDialog

/**
 * desc   :课程 评论列表
 */
class CourseCommentFragment : BaseComposeFragment() {

    lateinit var mViewModel: CourseCommentViewModel

    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(CourseCommentViewModel::class.java)
        // The id is passed on even when it is null, for example when the fragment has no
        // arguments.
        val id = arguments?.getString("dynamicsId")
        mViewModel.initData(id)
    }

    @Composable
    override fun ComposeApp() {
        // The screen reports a request type and the comment it refers to. Both are passed straight
        // on, and the emoji panel keeps its default value of false.
        CommentScreen(mViewModel) { requestType, commentItem ->
            setComment(requestType, commentItem)
        }
    }

    fun setComment(
        type: Int,
        model: CourseCommentUiState.CommentModel?,
        isShowEmoji: Boolean = false,
    ) {
        // A detached fragment has no activity to host the dialog, so the request is dropped.
        val activity = activity ?: return
        // A type 3 request on the user's own comment stops here, before any dialog opens.
        if (type == 3 && AccountHelper.userId == model?.userId) {
            toast("不能回复自己")
            return
        }
        // Only type 2 names the other user in the hint. Types 1 and 3 both use the generic prompt.
        val hint = if (type == 2) {
            "回复 " + model?.nickName
        } else {
            "来说两句吧..."
        }
        val commentEditDialog = CommentEditDialog(hint, isShowEmoji)
        commentEditDialog.setMaxLength()
        commentEditDialog.setSubmitComments(object : CommentEditDialog.SetSubmitComment {
            override fun submitComment(comment: String) {
                if (type == 1) {
                    mViewModel.reviewDynamicsComments(comment) { isSuccess, msg ->
                        if (isSuccess) {
                            toast("评论成功")
                        } else {
                            toast(msg)
                        }
                    }
                } else {
                    // With a null model, a reply type opens the dialog but sends nothing on
                    // submit.
                    model?.let { item ->
                        mViewModel.replyComments(item, comment) { isSuccess, msg ->
                            if (isSuccess) {
                                toast("评论成功")
                            } else {
                                toast(msg)
                            }
                        }
                    }
                }
            }
        })
        commentEditDialog.show(activity.supportFragmentManager, "commentEditDialog")
    }
}
