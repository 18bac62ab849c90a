package route

import kotlinx.serialization.Serializable

// MyTodoList화면
@Serializable
object PsychologyTodo
