/*
 * Aliases only: each name is the same type as its model, so values pass between the names without
 * conversion.
 */
package com.mibevan.fitness.data

/** The names the progress and result screens give the app's models (one type each, joined here). */
typealias DayData = app.model.DateItem

typealias MonthData = app.model.MonthItem

typealias WorkoutWeb = app.model.Workout
