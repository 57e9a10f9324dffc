/*
 * Feeds a task list to a RecyclerView, inflating one item layout per row and filling in its title,
 * priority text and circle colour. Each ViewHolder adds edit and delete entries to its context
 * menu. It passes its adapter position as the group id, so MainActivity can tell which row was
 * pressed. The adapter only reads the list; callers change it and send the notifications.
 */
package android.l3.taches2

import android.content.Context
import android.graphics.Color
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class TaskAdapter(private val context: Context, private val taskList: List<Task>) :
    RecyclerView.Adapter<TaskAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_task, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val task = taskList[pos]
        holder.identifiant = task.identifiant
        holder.titleTextView.text = task.title
        holder.priorityTextView.text = task.priority.toString()
        // The circle's paint is changed in place, so invalidate is needed for it to redraw in the
        // new colour.
        holder.circleView.paint.color = priorityColor(task.priority)
        holder.circleView.invalidate()
    }

    private fun priorityColor(priority: Int): Int {
        // Priorities 0 to 4 map to distinct colours, so 2 gives blue; any other value, negatives
        // included, draws black.
        return when (priority) {
            0 -> Color.RED
            1 -> Color.MAGENTA
            2 -> Color.BLUE
            3 -> Color.GREEN
            4 -> Color.YELLOW
            else -> Color.BLACK
        }
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnCreateContextMenuListener {

        var identifiant : Int = 0
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val priorityTextView: TextView = itemView.findViewById(R.id.priorityTextView)
        val circleView : CircleView = itemView.findViewById(R.id.circleView)

        init {
            itemView.setOnCreateContextMenuListener(this)
        }

        override fun onCreateContextMenu(contextMenu: ContextMenu, view: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
            contextMenu.add(this.adapterPosition, R.id.editMenuItem, 0, R.string.editText)
            contextMenu.add(this.adapterPosition, R.id.deleteMenuItem, 0, R.string.deleteText)
        }
    }

}
