/*
 * Holds one task row: its database id, title and numeric priority.
 */
package android.l3.taches2

data class Task(var identifiant: Int, var title: String, var priority: Int)
