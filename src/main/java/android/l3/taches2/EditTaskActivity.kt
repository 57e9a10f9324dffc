package android.l3.taches2

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker

import androidx.appcompat.app.AppCompatActivity

class EditTaskActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_task)

        val identifiant = intent.getIntExtra("_ID", 0)
        val position = intent.getIntExtra("POSITION", 0)

        val titleEditText: EditText = findViewById(R.id.titleEditText)
        val numberPicker: NumberPicker = findViewById(R.id.numberPicker)
        // The priorities that TaskAdapter colours
        numberPicker.minValue = 0
        numberPicker.maxValue = 4

        val task = dbAdapter!!.getTask(identifiant)
        if (task != null) {
            titleEditText.setText(task.title)
            numberPicker.value = task.priority
        }

        findViewById<Button>(R.id.saveEditButton).setOnClickListener {
            val title = titleEditText.text.toString()
            val priority = numberPicker.value
            dbAdapter!!.updateTask(identifiant, title, priority)
            // Back to the MainActivity below: it keeps the shared list and database, so the row
            // is updated in place rather than by starting a second MainActivity.
            data!![position].title = title
            data!![position].priority = priority
            taskAdapter!!.notifyItemChanged(position)
            finish()
        }

        findViewById<Button>(R.id.cancelEditButton).setOnClickListener {
            finish()
        }
    }
}
