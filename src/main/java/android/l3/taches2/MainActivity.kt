/*
 * Shows the stored tasks in a RecyclerView and lets the user add, edit and delete them. onCreate
 * opens the database, loads every row into data and binds that list to TaskAdapter. The menu
 * handlers then change the database and data together and notify the adapter at the same position.
 * The shared state sits in top-level variables, which MyDBAdapter's helper also reads.
 */
package android.l3.taches2

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Kept top-level so MyDBAdapter's open helper can read the schema strings from this instance, so
 * it must be assigned before open() runs.
 */
var dbAdapter: MyDBAdapter? = null
var data: ArrayList<Task>? = null


var recyclerView: RecyclerView? = null

var taskAdapter: TaskAdapter? = null

class MainActivity : AppCompatActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.optionsmenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {

            R.id.addMenuItem -> {
                // Each new row gets title "New" and priority 1, and is appended at the last index;
                // with 3 tasks already listed it lands at index 3.
                dbAdapter!!.insertTask("New", 1)
                data!!.add(Task(0,"New",1))
                taskAdapter!!.notifyItemInserted(data!!.size - 1)
                return true
            }

            R.id.exitMenuItem -> {
                finishAffinity()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The group id carries the adapter position of the long-pressed item
        val position = item.groupId
        when (item.itemId){
            R.id.deleteMenuItem -> {
                data!!.removeAt(position)
                // The database still holds the row at this point, so the position still maps to
                // its id even though data has already dropped it.
                dbAdapter!!.removeTask(dbAdapter!!.fromPositionToId(position))
                recyclerView?.adapter?.notifyItemRemoved(position)
            }

            R.id.editMenuItem -> {
                goEditThatTask(position)
            }
        }
        return super.onContextItemSelected(item)
    }
    /**
     * Resolves the row id from the database order at the moment of the tap, then passes both the
     * id and the position as extras.
     */
    private fun goEditThatTask(position: Int) {
        val identifiant: Int = dbAdapter!!.fromPositionToId(position)
        val intent = Intent(this@MainActivity, EditTaskActivity::class.java)
        intent.putExtra("_ID", identifiant)
        intent.putExtra("POSITION", position)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        dbAdapter = MyDBAdapter(this@MainActivity)
        dbAdapter!!.open()

        recyclerView = findViewById(R.id.recyclerView)

        val layoutManager = LinearLayoutManager(this@MainActivity)
        recyclerView!!.layoutManager = layoutManager

        // getAllTasks builds an ArrayList, so this cast holds.
        data = dbAdapter!!.getAllTasks() as ArrayList<Task>

        taskAdapter = TaskAdapter(this@MainActivity, data!!)



        if (intent != null) {
            val modPos = intent.getIntExtra("POSITION", 0)
            recyclerView!!.adapter?.notifyItemChanged(modPos)
        }

        // Long presses on rows then raise the context menus built in TaskAdapter.ViewHolder.
        registerForContextMenu(recyclerView)
        recyclerView!!.adapter = taskAdapter
    }



    override fun onDestroy() {
        dbAdapter?.close()
        super.onDestroy()
    }
}
