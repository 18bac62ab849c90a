/*
 * Registers the course feature with Koin and the navigation graph. courseModule keeps one shared
 * service and one of each repository, and builds a new view model on each request.
 * courseModulePages binds four typed route classes to their screen content. The Ktorfit instance
 * must come from another loaded module.
 */
package com.daltalix.kmp.mod_course.config

import de.jensklingenberg.ktorfit.Ktorfit

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.daltalix.kmp.mod_course.repository.CourseLocalRepository
import com.daltalix.kmp.mod_course.repository.CourseRepository
import com.daltalix.kmp.mod_course.repository.CourseService
import com.daltalix.kmp.mod_course.repository.createCourseService
import com.daltalix.kmp.mod_course.ui.course_comment.CourseCommentViewModel
import com.daltalix.kmp.mod_course.ui.course_detail.CourseDetailViewModule
import com.daltalix.kmp.mod_course.ui.course_homework_detail.CourseHomeworkDetailViewModel
import com.daltalix.kmp.mod_course.ui.course_list.CourseListViewModel
import com.daltalix.kmp.mod_course.ui.exercise_course_detail.ExerciseCourseDetailViewModule
import org.koin.core.module.Module
import org.koin.dsl.module
import route.CourseDetails
import route.CourseHomeworkDetail
import route.CourseList
import route.ExerciseCourseDetails

val courseModule: Module = module {
    single<CourseService> { get<Ktorfit>().createCourseService() }
    single { CourseLocalRepository() }
    // Koin fills both arguments by their parameter types, so they resolve to the singletons
    // declared above.
    single { CourseRepository(get(), get()) }
    // factory creates a fresh view model per injection, so screens opened again do not reuse
    // earlier state.
    factory { CourseListViewModel(get(), get()) }
    factory { CourseCommentViewModel(get()) }
    factory { CourseDetailViewModule(get(), get(), get()) }
    factory { ExerciseCourseDetailViewModule(get(), get(), get()) }
    factory { CourseHomeworkDetailViewModel() }
}

fun NavGraphBuilder.courseModulePages() {
    // The type argument is the serializable route class that selects this destination.
    composable<CourseList>(content = courseListRoute)
    // The detail routes read their typed arguments from the back stack entry inside these lambdas.
    composable<CourseDetails>(content = courseDetailRoute)
    composable<ExerciseCourseDetails>(content = exerciseCourseDetailRoute)
    composable<CourseHomeworkDetail>(content = courseHomeworkDetailRoute)
}
