/*
 * Robolectric tests that drive MainActivity and EditTaskActivity through their widgets and check
 * the list on screen against what the database holds. Each test seeds rows with store before
 * calling launch, so the rows are in the database when MainActivity is created. The rows helper
 * reads what the RecyclerView shows, options and longPress fire toolbar items and context dialog
 * items, and table reads the stored rows back through dbAdapter. Relaunching after destroy checks
 * that a change was persisted and not only drawn.
 */
package android.l3.taches2

import android.app.AlertDialog
import android.graphics.Color
import android.os.Looper
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TasksTest {

    private fun store(vararg tasks: Pair<String, Int>) {
        // Replaces the global dbAdapter with a new one on the application context, inserts each
        // pair as title then priority in argument order, and closes it again.
        dbAdapter = MyDBAdapter(RuntimeEnvironment.getApplication())
        dbAdapter!!.open()
        tasks.forEach { dbAdapter!!.insertTask(it.first, it.second) }
        dbAdapter!!.close()
    }

    private fun launch(): ActivityController<MainActivity> {
        val context = RuntimeEnvironment.getApplication()
        // The app's own launch intent, so MainActivity starts as it would from the launcher.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun rows(main: MainActivity): List<Triple<String, String, Int>> {
        // Idling the main looper runs pending layout and binding, so each holder below is bound.
        // Each triple is the title text, the priority text and the circle's paint colour.
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).map {
            val holder = list.findViewHolderForAdapterPosition(it) as TaskAdapter.ViewHolder
            Triple(holder.titleTextView.text.toString(), holder.priorityTextView.text.toString(),
                holder.circleView.paint.color)
        }
    }

    private fun options(main: MainActivity, id: Int) {
        // The toolbar serves as the action bar, and performIdentifierAction runs an item as if it
        // were picked from the menu.
        val menu = main.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        menu.performIdentifierAction(id, 0)
    }

    private fun longPress(main: MainActivity, position: Int, item: Int) {
        // rows is called first so the holder at position is bound before the long click. In these
        // tests dialog item 0 starts the edit screen and item 1 deletes.
        rows(main)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(item)
    }

    private fun table() = dbAdapter!!.getAllTasks().map { it.title to it.priority }

    @Test
    fun opensOnStoredTasksWithColourPerPriority() {
        // Priority 9 is outside the 0 to 4 range, and the test expects it to fall back to black.
        store("a" to 0, "b" to 1, "c" to 2, "d" to 3, "e" to 4, "f" to 9)
        val main = launch().get()
        assertEquals(listOf(Triple("a", "0", Color.RED), Triple("b", "1", Color.MAGENTA),
            Triple("c", "2", Color.BLUE), Triple("d", "3", Color.GREEN),
            Triple("e", "4", Color.YELLOW), Triple("f", "9", Color.BLACK)), rows(main))
    }

    @Test
    fun addAppendsNewWithPriorityOneAndPersists() {
        store("a" to 0)
        val controller = launch()
        val main = controller.get()
        assertEquals("Add", main.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
            .findItem(R.id.addMenuItem).title)
        options(main, R.id.addMenuItem)
        // The added row goes after "a" at index 1, with title "New" and priority 1 shown in
        // magenta.
        assertEquals(Triple("New", "1", Color.MAGENTA), rows(main)[1])
        assertEquals(listOf("a" to 0, "New" to 1), table())
        controller.pause().stop().destroy()
        assertEquals(listOf("a", "New"), rows(launch().get()).map { it.first })
    }

    @Test
    fun deleteRemovesTheRowAndLaterEditsReachTheRightRows() {
        store("a" to 0, "b" to 1, "c" to 2)
        val main = launch().get()
        // Deleting "b" at position 1 moves "c" up to position 1. It keeps database id 3, so the
        // edit intent carries _ID 3 with POSITION 1.
        longPress(main, 1, 1)
        assertEquals(listOf("a", "c"), rows(main).map { it.first })
        assertEquals(listOf("a" to 0, "c" to 2), table())
        longPress(main, 1, 0)
        val edit = shadowOf(main).nextStartedActivity
        assertEquals(3, edit.getIntExtra("_ID", 0))
        assertEquals(1, edit.getIntExtra("POSITION", 0))
    }

    /**
     * The helper asserts that the edit screen opens on "b" with priority 1, so callers must pass
     * the position of "b".
     */
    private fun edit(main: MainActivity, position: Int, title: String, priority: Int, button: Int) {
        longPress(main, position, 0)
        val edit = Robolectric.buildActivity(EditTaskActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        assertEquals("b", edit.findViewById<EditText>(R.id.titleEditText).text.toString())
        assertEquals(1, edit.findViewById<NumberPicker>(R.id.numberPicker).value)
        edit.findViewById<EditText>(R.id.titleEditText).setText(title)
        edit.findViewById<NumberPicker>(R.id.numberPicker).value = priority
        edit.findViewById<TextView>(button).performClick()
        assertTrue(edit.isFinishing)
    }

    @Test
    fun editSavesThroughTheEditScreenAndCancelChangesNothing() {
        store("a" to 0, "b" to 1, "c" to 2)
        val controller = launch()
        val main = controller.get()
        // Cancel only finishes, so neither the table nor the shown row changes.
        edit(main, 1, "x", 4, R.id.cancelEditButton)
        assertEquals(listOf("a" to 0, "b" to 1, "c" to 2), table())
        assertEquals(Triple("b", "1", Color.MAGENTA), rows(main)[1])
        // Save writes to the database and to the shared list at the same position, so the row
        // turns green in place.
        edit(main, 1, "Pain", 3, R.id.saveEditButton)
        assertEquals(listOf(Triple("a", "0", Color.RED), Triple("Pain", "3", Color.GREEN),
            Triple("c", "2", Color.BLUE)), rows(main))
        assertEquals(listOf("a" to 0, "Pain" to 3, "c" to 2), table())
        controller.pause().stop().destroy()
        assertEquals("Pain", rows(launch().get())[1].first)
    }

    @Test
    fun exitFinishesTheApp() {
        val main = launch().get()
        assertEquals(listOf<Any>(), rows(main))
        options(main, R.id.exitMenuItem)
        assertTrue(main.isFinishing)
    }

    @Test
    fun adapterFindsNoTaskForAMissingId() {
        store("a" to 0)
        // store closed the adapter, so it is reopened before querying. Only id 1 exists, so id 2
        // yields null and updateTask reports 0 rows changed.
        dbAdapter!!.open()
        assertNull(dbAdapter!!.getTask(2))
        assertEquals(0, dbAdapter!!.updateTask(2, "x", 1))
    }
}
