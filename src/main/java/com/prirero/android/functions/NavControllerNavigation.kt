package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator

/** Navigates to the graph's destination of the fragment's class, with the fragment's arguments. */
fun NavController.navigateTo(fragment: Fragment, options: NavOptions?) {
    val destination = graph.first { (it as? FragmentNavigator.Destination)?.className == fragment.javaClass.name }
    navigate(destination.id, fragment.arguments, options)
}
