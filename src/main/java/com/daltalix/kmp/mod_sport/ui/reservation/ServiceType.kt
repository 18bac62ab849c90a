/*
 * Lists the two service types a reservation can take, Video and Home.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

enum class ServiceType {
    Video,
    Home,
}
