@file:JvmName("MainActivityKt")

package android.l3.taches2

import androidx.recyclerview.widget.RecyclerView

/**
 * Process-wide state shared by MainActivity and the database open helper.
 */
var dbAdapter: MyDBAdapter? = null
var data: ArrayList<Task>? = null


var recyclerView: RecyclerView? = null

var taskAdapter: TaskAdapter? = null
