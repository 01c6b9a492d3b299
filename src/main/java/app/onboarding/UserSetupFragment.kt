/*
 * Runs the step-by-step onboarding screen: it binds every step panel of the layout by hand, fills
 * a fresh User with defaults and with the goal and activity choices, and wires each step's inputs
 * to listener objects that receive this fragment. onViewCreated does all setup in a fixed order:
 * views are found and binding is assigned first, then the user is built, then lists, the name
 * field and buttons are configured, and only at the end is the typing animation posted, because
 * typingRunnable and the watchers read binding and user. The name watcher keeps user.name and the
 * final greeting in step with the text field. handler and typingRunnable share lettersShown, and
 * onDestroy removes any pending run.
 */
package app.onboarding

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.HomeBinding
import app.databinding.RecyclerPanelBinding
import app.favorite.FavoriteSectionBinding
import app.goals.GoalsBinding
import app.home.ClickListener
import app.home.DialogClickListener
import app.home.HomeViewModel
import app.home.ViewAnimationHelper
import app.model.SelectableTag
import app.model.User
import app.profile.NameBinding
import app.title.MeasureBinding
import app.title.TitleBinding
import app.title.UserDoneBinding
import app.viewmodel.ViewModelFactory
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.mibevan.fitness.MainActivity
import com.mibevan.fitness.R
import com.vanniktech.emoji.EmojiTextView
import java.util.ArrayList
import java.util.Calendar

/**
 * The layout id passed to the constructor makes Fragment inflate fragment_board_full itself, so
 * onViewCreated receives that layout's root and binds it rather than inflating a binding.
 */
class UserSetupFragment : Fragment(R.layout.fragment_board_full) {
    companion object {
        /**
         * Starting value of lettersShown, so the greeting begins with no letters shown.
         */
        const val DEFAULT_STEP = 0
        const val CLASS_INIT = 0
    }

    /**
     * Shared across typingRunnable runs; it only grows, up to greeting.length, and nothing here
     * resets it.
     */
    var lettersShown = DEFAULT_STEP
    /**
     * Created on first access, not at construction, because requireActivity() throws until the
     * fragment is attached; scoping it to the activity lets other fragments of the same activity
     * get the same HomeViewModel.
     */
    val viewModel: HomeViewModel by lazy {
        ViewModelProviders.of(requireActivity(), ViewModelFactory(ViewModelInitializer(this)))
            .get(HomeViewModel::class.java)
    }
    /**
     * Starts at the current date and time; onViewCreated then sets only its year to 2000, leaving
     * the other fields as they were.
     */
    var calendar: Calendar = Calendar.getInstance()
    /**
     * Assigned only after every view lookup in onViewCreated has succeeded; typingRunnable and the
     * name watcher read it, so neither may run before that assignment.
     */
    lateinit var binding: HomeBinding
    /**
     * Created fresh in onViewCreated and filled with defaults there; the listeners that get this
     * fragment can reach it, and reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: User
    /**
     * Posts to the main looper, so typingRunnable always runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Read again on every typingRunnable run, so its length, 32 characters counting the line
     * break, sets how many steps the typing takes: about 1.6 seconds at 50 ms per letter.
     */
    var greeting = "Let’s start your\nfitness jorney!"
    /**
     * Types the greeting into the first step's title one letter per run, lettersShown being the number of
     * letters shown so far.
     */
    val typingRunnable: Runnable = object : Runnable {
        override fun run() {
            // Stops once every letter is shown: the run that finds lettersShown equal to the
            // length neither updates the text nor reposts, so the loop ends by itself.
            if (lettersShown < greeting.length) {
                lettersShown++
                binding.layout1.titleLayout1.text = greeting.substring(0, lettersShown)
                // Reposting this same object keeps a single chain of runs, which is what lets
                // onDestroy cancel it with one removeCallbacks call.
                handler.postDelayed(this, 50L)
            }
        }
    }

    override fun onDestroy() {
        // Cancels a pending typing step so the main-looper handler stops holding this fragment and
        // no later run writes to the title through binding.
        handler.removeCallbacks(typingRunnable)
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        AlertDialog.Builder(requireContext()).create().setOnShowListener(DialogShowListener())
    }


    /**
     * Any absent view makes this method throw before binding is assigned, so a mismatch between
     * layout and code fails at once rather than when a step is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind every view of the layout, failing on the first one that is missing
        val buttonLogin = ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonLogin)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonLogin))
        val itemNext = ViewBindings.findChildViewById<TextView>(view, R.id.itemNext)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemNext))

        // Each step panel is looked up on the root first, and its own children are then searched
        // inside that panel only, so an id that repeats in another panel is found in the right
        // one.
        val layout1View = ViewBindings.findChildViewById<View>(view, R.id.layout_1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_1))
        val titleLayout1 = ViewBindings.findChildViewById<EmojiTextView>(layout1View, R.id.title_layout_1)
            ?: throw NullPointerException("Missing required view with ID: " + layout1View.resources.getResourceName(R.id.title_layout_1))
        // The cast throws ClassCastException if the panel root is not a LinearLayout, so each
        // binding's root type must match the layout.
        val layout1Binding = TitleBinding(layout1View as LinearLayout, titleLayout1)

        val layout4View = ViewBindings.findChildViewById<View>(view, R.id.layout_4)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_4))
        val buttonSkip = ViewBindings.findChildViewById<TextView>(layout4View, R.id.buttonSkip)
            ?: throw NullPointerException("Missing required view with ID: " + layout4View.resources.getResourceName(R.id.buttonSkip))
        val checkBoxDefault = ViewBindings.findChildViewById<CheckBox>(layout4View, R.id.checkBoxDefault)
            ?: throw NullPointerException("Missing required view with ID: " + layout4View.resources.getResourceName(R.id.checkBoxDefault))
        val itemHeight = ViewBindings.findChildViewById<TextView>(layout4View, R.id.itemHeight)
            ?: throw NullPointerException("Missing required view with ID: " + layout4View.resources.getResourceName(R.id.itemHeight))
        val itemWeight = ViewBindings.findChildViewById<TextView>(layout4View, R.id.itemWeight)
            ?: throw NullPointerException("Missing required view with ID: " + layout4View.resources.getResourceName(R.id.itemWeight))
        val layoutHeight = ViewBindings.findChildViewById<LinearLayout>(layout4View, R.id.layoutHeight)
            ?: throw NullPointerException("Missing required view with ID: " + layout4View.resources.getResourceName(R.id.layoutHeight))
        val layoutWeight = ViewBindings.findChildViewById<LinearLayout>(layout4View, R.id.layoutWeight)
            ?: throw NullPointerException("Missing required view with ID: " + layout4View.resources.getResourceName(R.id.layoutWeight))
        val titleLayout4 = ViewBindings.findChildViewById<EmojiTextView>(layout4View, R.id.title_layout_4)
            ?: throw NullPointerException("Missing required view with ID: " + layout4View.resources.getResourceName(R.id.title_layout_4))
        val layout4Binding = MeasureBinding(
            layout4View as LinearLayout, buttonSkip, checkBoxDefault, itemHeight, itemWeight,
            layoutHeight, layoutWeight, titleLayout4
        )

        val layoutFavoriteView = ViewBindings.findChildViewById<View>(view, R.id.layout_favorite)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_favorite))
        val recyclerViewGoals = ViewBindings.findChildViewById<RecyclerView>(layoutFavoriteView, R.id.recyclerViewGoals)
            ?: throw NullPointerException("Missing required view with ID: " + layoutFavoriteView.resources.getResourceName(R.id.recyclerViewGoals))
        val titleLayoutGoals = ViewBindings.findChildViewById<EmojiTextView>(layoutFavoriteView, R.id.title_layout_goals)
            ?: throw NullPointerException("Missing required view with ID: " + layoutFavoriteView.resources.getResourceName(R.id.title_layout_goals))
        val favoriteBinding = FavoriteSectionBinding(layoutFavoriteView as LinearLayout, recyclerViewGoals, titleLayoutGoals)

        val layoutGenderView = ViewBindings.findChildViewById<View>(view, R.id.layout_gender)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_gender))
        val itemFemaleGender = ViewBindings.findChildViewById<TextView>(layoutGenderView, R.id.itemFemaleGender)
            ?: throw NullPointerException("Missing required view with ID: " + layoutGenderView.resources.getResourceName(R.id.itemFemaleGender))
        val itemMaleGender = ViewBindings.findChildViewById<TextView>(layoutGenderView, R.id.itemMaleGender)
            ?: throw NullPointerException("Missing required view with ID: " + layoutGenderView.resources.getResourceName(R.id.itemMaleGender))
        val itemOtherGender = ViewBindings.findChildViewById<TextView>(layoutGenderView, R.id.itemOtherGender)
            ?: throw NullPointerException("Missing required view with ID: " + layoutGenderView.resources.getResourceName(R.id.itemOtherGender))
        // R.id.recyclerView occurs in more than one panel; searching within layoutGenderView picks
        // this panel's list, and the level panel below does the same for its own.
        val genderRecyclerView = ViewBindings.findChildViewById<RecyclerView>(layoutGenderView, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + layoutGenderView.resources.getResourceName(R.id.recyclerView))
        val genderBinding = RecyclerPanelBinding(
            layoutGenderView as LinearLayout, itemFemaleGender, itemMaleGender, itemOtherGender, genderRecyclerView
        )

        // Unlike the steps around it, this panel's children are looked up by GoalsBinding.bind
        // rather than here.
        val layoutGoalsView = ViewBindings.findChildViewById<View>(view, R.id.layout_goals)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_goals))
        val goalsBinding = GoalsBinding.bind(layoutGoalsView)

        val layoutLevelView = ViewBindings.findChildViewById<View>(view, R.id.layout_level)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_level))
        // These lookups keep no result: they only make the method fail early if the level panel
        // lacks one of these views, since levelBinding below holds just the root and the list.
        ViewBindings.findChildViewById<TextView>(layoutLevelView, R.id.desc1)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.desc1))
        ViewBindings.findChildViewById<TextView>(layoutLevelView, R.id.desc2)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.desc2))
        ViewBindings.findChildViewById<TextView>(layoutLevelView, R.id.desc3)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.desc3))
        ViewBindings.findChildViewById<ImageView>(layoutLevelView, R.id.image1)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.image1))
        ViewBindings.findChildViewById<ImageView>(layoutLevelView, R.id.image2)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.image2))
        ViewBindings.findChildViewById<ImageView>(layoutLevelView, R.id.image3)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.image3))
        ViewBindings.findChildViewById<RelativeLayout>(layoutLevelView, R.id.itemStyle1)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.itemStyle1))
        ViewBindings.findChildViewById<RelativeLayout>(layoutLevelView, R.id.itemStyle2)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.itemStyle2))
        ViewBindings.findChildViewById<RelativeLayout>(layoutLevelView, R.id.itemStyle3)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.itemStyle3))
        val levelRecyclerView = ViewBindings.findChildViewById<RecyclerView>(layoutLevelView, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.recyclerView))
        ViewBindings.findChildViewById<TextView>(layoutLevelView, R.id.title1)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.title1))
        ViewBindings.findChildViewById<TextView>(layoutLevelView, R.id.title2)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.title2))
        ViewBindings.findChildViewById<TextView>(layoutLevelView, R.id.title3)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.title3))
        ViewBindings.findChildViewById<EmojiTextView>(layoutLevelView, R.id.title_layout_level)
            ?: throw NullPointerException("Missing required view with ID: " + layoutLevelView.resources.getResourceName(R.id.title_layout_level))
        val levelBinding = RecyclerPanelBinding(layoutLevelView as LinearLayout, levelRecyclerView)

        val layoutLifestyleView = ViewBindings.findChildViewById<View>(view, R.id.layout_lifestyle)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_lifestyle))
        // As with the goals panel, the lifestyle panel's children are resolved by
        // RecyclerPanelBinding.bind instead of one by one here.
        val lifestyleBinding = RecyclerPanelBinding.bind(layoutLifestyleView)

        val layoutNameView = ViewBindings.findChildViewById<View>(view, R.id.layout_name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_name))
        val itemName = ViewBindings.findChildViewById<EditText>(layoutNameView, R.id.itemName)
            ?: throw NullPointerException("Missing required view with ID: " + layoutNameView.resources.getResourceName(R.id.itemName))
        val layoutName = ViewBindings.findChildViewById<LinearLayout>(layoutNameView, R.id.layoutName)
            ?: throw NullPointerException("Missing required view with ID: " + layoutNameView.resources.getResourceName(R.id.layoutName))
        val titleLayoutName = ViewBindings.findChildViewById<EmojiTextView>(layoutNameView, R.id.title_layout_name)
            ?: throw NullPointerException("Missing required view with ID: " + layoutNameView.resources.getResourceName(R.id.title_layout_name))
        val nameBinding = NameBinding(layoutNameView as LinearLayout, itemName, layoutName, titleLayoutName)

        val layoutUserDoneView = ViewBindings.findChildViewById<View>(view, R.id.layout_user_done)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_user_done))
        val userNameDone = ViewBindings.findChildViewById<EmojiTextView>(layoutUserDoneView, R.id.userNameDone)
            ?: throw NullPointerException("Missing required view with ID: " + layoutUserDoneView.resources.getResourceName(R.id.userNameDone))
        val userDoneBinding = UserDoneBinding(layoutUserDoneView as LinearLayout, userNameDone)

        // The progress views are searched from the root, not inside a step panel.
        val progress = ViewBindings.findChildViewById<LinearLayout>(view, R.id.progress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))
        // Only checks the root's type: a root that is not a FrameLayout throws ClassCastException
        // here, and view is treated as a FrameLayout from then on.
        view as FrameLayout
        // Because this comes after every lookup, binding is only ever set once the whole layout
        // has been found.
        binding = HomeBinding(
            buttonLogin, itemNext, layout1Binding, layout4Binding, favoriteBinding, genderBinding,
            goalsBinding, levelBinding, lifestyleBinding, nameBinding, userDoneBinding, progress, progressBar
        )

        // Throws ClassCastException unless the host activity is MainActivity; the result is handed
        // to the flexbox layout manager and to the login button's listener.
        val activity = (requireActivity() as MainActivity)
        calendar.set(Calendar.YEAR, 2000)
        // Ids do not follow list order: Male is first with id 1 and Female second with id 0, so
        // code that takes a position from this list has to read the tag's id instead, for example
        // position 0 gives id 1.
        var genders = arrayListOf<SelectableTag>(
            SelectableTag().apply {
                icon = R.mipmap.ic_male
                name = "Male"
                id = 1
            },
            SelectableTag().apply {
                icon = R.mipmap.ic_female
                name = "Female"
                id = 0
            },
            SelectableTag().apply {
                icon = R.mipmap.ic_other
                name = "Other"
                id = 2
            }
        )

        // Here the ids match the positions 0, 1 and 2, and desk holds a short description for each
        // level.
        var levels = arrayListOf<SelectableTag>(
            SelectableTag().apply {
                icon = R.mipmap.ic_begginer
                name = "Beginner"
                desk = "Just starting"
                id = 0
            },
            SelectableTag().apply {
                icon = R.mipmap.ic_intermediate
                name = "Intermediate"
                desk = "I run a few times a week"
                id = 1
            },
            SelectableTag().apply {
                icon = R.mipmap.ic_advanced
                name = "Advanced"
                desk = "I’m active every day"
                id = 2
            }
        )
        // A new User is made on every onViewCreated call, so anything entered in an earlier view
        // of this fragment is replaced by these defaults.
        user = User()
        user.apply {
            id = 1
            steeps = 6000L
            // Six goal tags with icon and name only; no ids are set on them.
            userGoals = ArrayList()
            userGoals?.apply {
                add(
                    SelectableTag().apply {
                        icon = R.mipmap.goal_1
                        name = "Just try drawing on the map"
                    }
                )
                add(
                    SelectableTag().apply {
                        icon = R.mipmap.goal_2
                        name = "Liven boring workouts"
                    }
                )
                add(
                    SelectableTag().apply {
                        icon = R.mipmap.goal_6
                        name = "Learn to create GPS Art"
                    }
                )
                add(
                    SelectableTag().apply {
                        icon = R.mipmap.goal_4
                        name = "Share workout results"
                    }
                )
                add(
                    SelectableTag().apply {
                        icon = R.mipmap.goal_3
                        name = "Get fit and healthy"
                    }
                )
                add(
                    SelectableTag().apply {
                        icon = R.mipmap.ic_other
                        name = "Other"
                    }
                )
            }
        }

        // The goals list gets a vertical LinearLayoutManager here; its layout animation is set
        // further down.
        binding.layoutGoals.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Twelve activity tags, again with icon and name only and no ids.
        user.userTags = ArrayList()
        user.userTags?.apply {
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_running
                    name = "Running"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_walking
                    name = "Walking"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_skiing
                    name = "Skiing"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_cycling
                    name = "Cycling"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_hiking
                    name = "Hiking"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_kayaking
                    name = "Kayaking"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_swimming
                    name = "Swimming"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_dog_walking
                    name = "Dog walking"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_snowboarding
                    name = "Snowboarding"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_scooter_riding
                    name = "Scooter riding"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_pace_travel
                    name = "Space travel"
                }
            )
            add(
                SelectableTag().apply {
                    icon = R.mipmap.ic_other_faworite
                    name = "Other"
                }
            )
            // Built inside the tag list's apply block, where this is the list, while binding and
            // activity still resolve to the fragment's property and the local above; items run in
            // rows left to right, start at the row's start and stretch to the row's height.
            val flexboxLayoutManager = FlexboxLayoutManager(activity)
            flexboxLayoutManager.apply {
                flexDirection = FlexDirection.ROW
                alignItems = AlignItems.STRETCH
                justifyContent = JustifyContent.FLEX_START
            }
            binding.layoutFavorite.recyclerViewGoals.layoutManager = flexboxLayoutManager
        }

        // Clickable ranges are found by searching the string resource for the two phrases; the end
        // offsets add the phrase lengths, 12 for "Terms of Use" and 14 for "Privacy Policy", so
        // each span covers exactly its phrase.
        val legalText = resources.getString(R.string.text)
        val legalLinks = SpannableString(legalText)
        with(legalLinks) {
            // Each span shows a toast with a fixed word when tapped, and its updateDrawState keeps
            // the default link drawing and sets the underline; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge out of the span.
            setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    Toast.makeText(requireContext(), "terms", Toast.LENGTH_LONG).show()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }, legalText.indexOf("Terms of Use"), legalText.indexOf("Terms of Use") + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    Toast.makeText(requireContext(), "policy", Toast.LENGTH_LONG).show()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }, legalText.indexOf("Privacy Policy"), legalText.indexOf("Privacy Policy") + 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The links are shown under the first step's title.
        view.findViewById<TextView>(R.id.itemTerms)?.apply {
            // Unlike the required views above, a missing itemTerms is simply skipped by the safe
            // call.
            text = legalLinks
            // LinkMovementMethod is what passes taps on the ClickableSpans to their onClick;
            // without it the text only looks like links.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Asks the keyboard to capitalize the first letter; the watcher below still capitalizes it
        // when the keyboard does not.
        binding.layoutName.itemName.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES


        // Only onTextChanged does work: it either rewrites the field with a capital first letter
        // or, once the first character is not lowercase, stores the name, enables the button and
        // rebuilds the final greeting.
        binding.layoutName.itemName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // An empty field takes the else branch, which clears the name and disables the
                // button.
                if (text.isNotEmpty()) {
                    // Only a lowercase first character triggers a rewrite; digits, symbols and
                    // capitals go straight to saving.
                    if (Character.isLowerCase(text[0])) {
                        // setText calls this watcher again with the capitalized text, and that
                        // nested call takes the else branch and saves it, so this watcher never
                        // stores a name whose first character is lowercase; for example typing "a"
                        // shows "A" and saves "A". Capitalizing keeps the length, so setSelection
                        // puts the cursor after the last character.
                        binding.layoutName.itemName.setText(text.capitalize())
                        binding.layoutName.itemName.setSelection(text.length)
                    } else {
                        // We save the name to user object
                        user.name = s.toString()
                        // If user not added name that button is disable
                        binding.buttonLogin.isEnabled = s.length > 0
                        // The greeting is rebuilt from scratch on each change, with emoji escapes
                        // after the exclamation mark.
                        val greetingText = "Nice to meet you,\n" + user.name + "! \uD83D\uDE09\u270C"
                        val greetingSpannable = SpannableString(greetingText)
                        val nameSpan = ForegroundColorSpan(Color.parseColor("#32B283"))
                        // The name starts right after the fixed prefix (a search could match
                        // inside "Nice to meet you" for names such as "Ni").
                        val nameStart = "Nice to meet you,\n".length
                        // The end offset adds one past the name to include the "!"; with the
                        // 18-character prefix and the name "Ann", the span runs from 18 to 22 and
                        // colours "Ann!".
                        greetingSpannable.setSpan(
                            nameSpan, nameStart,
                            user.name.length + nameStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.layoutUserDone.userNameDone.text = greetingSpannable
                    }
                } else {
                    // We save the name to user object
                    user.name = ""
                    binding.buttonLogin.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        //Set recyclerViews animation to RVs
        binding.layoutGender.recyclerView.layoutAnimation =
            ViewAnimationHelper.createLayoutAnimation(requireContext())
        // The gender, lifestyle and level lists get a vertical LinearLayoutManager here, while the
        // favorites list keeps the flexbox manager and the goals list the one set earlier; each
        // layout animation plays when its list next lays out its children.
        binding.layoutGender.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.layoutLifestyle.recyclerView.layoutAnimation =
            ViewAnimationHelper.createLayoutAnimation(requireContext())
        binding.layoutLifestyle.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.layoutLevel.recyclerView.layoutAnimation =
            ViewAnimationHelper.createLayoutAnimation(requireContext())
        binding.layoutLevel.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.layoutFavorite.recyclerViewGoals.layoutAnimation =
            ViewAnimationHelper.createLayoutAnimation(requireContext())
        binding.layoutGoals.recyclerView.layoutAnimation =
            ViewAnimationHelper.createLayoutAnimation(requireContext())
        binding.layoutName.itemName.setOnKeyListener(NameKeyListener(this, 0))

        // The listener receives the same genders and levels lists built above, so it sees their
        // ids as defined there.
        binding.buttonLogin.setOnClickListener(OnboardingClickListener(this, genders, activity, levels))

        // Defaults for height and weight, put on user before the measurement step's listeners
        // below are attached.
        user.height = 170
        user.weight = 70
        val layout4 = binding.layout4
        // The skip button and the weight row share PickerClickListener and differ only in the last
        // argument, 0 or 1; the checkbox and the height row each use their own listener type, and
        // all four receive this fragment and the layout4 binding.
        layout4.buttonSkip.setOnClickListener(PickerClickListener(this, layout4, 0))
        layout4.checkBoxDefault.setOnClickListener(ClickListener(5, layout4, this))
        layout4.layoutHeight.setOnClickListener(DialogClickListener(4, this, layout4))
        layout4.layoutWeight.setOnClickListener(PickerClickListener(this, layout4, 1))

        // Starts the typing only now, after binding exists; the first letter appears 50 ms later
        // and each run schedules the next.
        handler.postDelayed(typingRunnable, 50L)

    }

}
