#!/usr/bin/env python3
"""Writes src/main/res/raw/tense.zip: tense.db with the lessons, the table pages and the practice
sets that the app reads by _ID and column index. The englishTense stand-in hands blobs back as they
are, so they are stored as plain UTF-8. Run it from the project's root after changing the text."""
import json, os, sqlite3, tempfile, zipfile


def page(*parts):
    return "<html><body>" + "".join(parts) + "</body></html>"


def h(text):
    return "<h3>" + text + "</h3>"


def p(text):
    return "<p>" + text + "</p>"


def ul(*items):
    return "<ul>" + "".join("<li>" + i + "</li>" for i in items) + "</ul>"


def table(*rows):
    return "<table border='1' cellpadding='4'>" + "".join(
        "<tr>" + "".join("<td>" + c + "</td>" for c in row) + "</tr>" for row in rows) + "</table>"


def forms(aff, neg, que):
    return table(("Affirmative", aff), ("Negative", neg), ("Question", que))


# Learn_Tenses: one page per section title of ShowLearnTenseActivity, in its order
LESSONS = [
    [page(h("What is a tense?"),
          p("A tense shows the time of an action: the present, the past or the future. Each of the "
            "three times has four aspects: simple, continuous, perfect and perfect continuous, which "
            "makes twelve tenses."),
          ul("Simple: a fact, a habit or a finished action.",
             "Continuous: an action in progress (<i>be</i> + -ing).",
             "Perfect: an action completed before a point in time (<i>have</i> + past participle).",
             "Perfect continuous: an action that goes on up to a point in time (<i>have been</i> + -ing)."))],
    [page(h("Simple Present"), p("We use the simple present for facts, habits and things that are always true."),
          ul("Water boils at 100 degrees.", "She walks to school every day.")),
     page(h("Forms"), forms("I/you/we/they <b>work</b>; he/she/it <b>works</b>",
                            "I <b>do not work</b>; he <b>does not work</b>",
                            "<b>Do</b> you <b>work</b>? <b>Does</b> he <b>work</b>?")),
     page(h("Usages"), ul("Habits: I drink tea every morning.", "General truths: The sun rises in the east.",
                          "Timetables: The train leaves at six.", "Feelings and states: I like music."))],
    [page(h("Present Continuous"), p("Form: <i>am/is/are</i> + verb-ing. It tells of an action happening now."),
          ul("I am reading a book.", "They are not watching TV.", "Is it raining?")),
     page(h("Usages"), ul("Now: She is talking on the phone.", "Around now: I am learning Spanish this year.",
                          "Fixed plans: We are meeting them tomorrow.", "Changes: The climate is getting warmer."))],
    [page(h("Present Perfect"), p("Form: <i>have/has</i> + past participle. It links the past with the present."),
          ul("I have finished my work.", "He has not seen the film.", "Have you ever been to Paris?")),
     page(h("Usages"), ul("Experience: I have visited Rome twice.", "A result now: She has lost her keys.",
                          "Unfinished time: We have lived here since 2010.", "Recent news: The bus has just left."))],
    [page(h("Present Perfect Continuous"), p("Form: <i>have/has been</i> + verb-ing."),
          ul("I have been waiting for an hour.", "It has not been raining.", "How long have you been studying?")),
     page(h("Usages"), ul("Duration up to now: She has been working here for five years.",
                          "A recent activity with a visible result: You are tired because you have been running."))],
    [page(h("Simple Past"), p("We use the simple past for actions that finished at a time in the past."),
          ul("I visited my aunt yesterday.", "They did not call.")),
     page(h("Forms"), forms("I <b>worked</b>; she <b>went</b> (irregular)", "I <b>did not work</b>",
                            "<b>Did</b> you <b>work</b>?")),
     page(h("Usages"), ul("A finished action: We watched a film last night.",
                          "A series of actions: He opened the door, went in and sat down.",
                          "A past habit: I walked to school when I was a child."))],
    [page(h("Past Continuous"), p("Form: <i>was/were</i> + verb-ing. It tells of an action in progress in the past."),
          ul("I was sleeping at ten o'clock.", "They were not listening.", "Were you driving?")),
     page(h("Usages"), ul("Interrupted action: I was cooking when the phone rang.",
                          "Two actions at once: She was reading while he was writing.",
                          "Background: The sun was shining and the birds were singing."))],
    [page(h("Past Perfect"), p("Form: <i>had</i> + past participle. It tells of an action before another past action."),
          ul("The train had left when we arrived.", "I had not met him before.", "Had you eaten?")),
     page(h("Usages"), ul("Earlier past: She had finished her homework before dinner.",
                          "Reported speech: He said he had seen the film.",
                          "Third conditional: If I had known, I would have come."))],
    [page(h("Past Perfect Continuous"), p("Form: <i>had been</i> + verb-ing."),
          ul("I had been waiting for two hours when she came.", "They had not been sleeping well.")),
     page(h("Usages"), ul("Duration before a past point: He had been working there for ten years when he retired.",
                          "Cause of a past result: The ground was wet because it had been raining."))],
    [page(h("Simple Future"), p("We use <i>will</i> + verb for the future."), ul("I will help you.", "It will not rain.")),
     page(h("Forms"), forms("I <b>will go</b>", "I <b>will not</b> (won't) <b>go</b>", "<b>Will</b> you <b>go</b>?")),
     page(h("Usages"), ul("Decisions made now: I'm thirsty. I will get some water.", "Predictions: It will be cold tomorrow.",
                          "Promises and offers: I will call you later.",
                          "Plans: <i>be going to</i>: We are going to buy a car."))],
    [page(h("Future Continuous"), p("It tells of an action that will be in progress at a time in the future."),
          ul("This time tomorrow I will be flying to London.")),
     page(h("Forms"), forms("I <b>will be working</b>", "I <b>will not be working</b>", "<b>Will</b> you <b>be working</b>?")),
     page(h("Usages"), ul("In progress at a future time: At eight she will be having dinner.",
                          "Polite questions about plans: Will you be using the car tonight?"))],
    [page(h("Future Perfect"), p("It tells of an action that will be finished before a time in the future."),
          ul("By next June I will have finished the course.")),
     page(h("Forms"), forms("I <b>will have worked</b>", "I <b>will not have worked</b>", "<b>Will</b> you <b>have worked</b>?")),
     page(h("Usages"), ul("Finished before a future time: They will have left by noon.",
                          "With <i>by</i> and <i>before</i>: She will have written the report before the meeting."))],
    [page(h("Future Perfect Continuous"), p("It tells how long an action will have gone on at a time in the future."),
          ul("By May I will have been living here for ten years.")),
     page(h("Forms"), forms("I <b>will have been working</b>", "I <b>will not have been working</b>",
                            "<b>Will</b> you <b>have been working</b>?")),
     page(h("Usages"), ul("Duration up to a future time: At five o'clock he will have been driving for six hours."))],
    [page(h("Simple present and simple past"), table(("Active", "Passive"), ("They clean the room.", "The room is cleaned."),
                                                    ("They cleaned the room.", "The room was cleaned."))),
     page(h("Present and past continuous"), table(("Active", "Passive"), ("They are cleaning the room.", "The room is being cleaned."),
                                                 ("They were cleaning the room.", "The room was being cleaned."))),
     page(h("Perfect tenses"), table(("Active", "Passive"), ("They have cleaned the room.", "The room has been cleaned."),
                                     ("They had cleaned the room.", "The room had been cleaned."),
                                     ("They will have cleaned the room.", "The room will have been cleaned."))),
     page(h("Future tenses"), table(("Active", "Passive"), ("They will clean the room.", "The room will be cleaned."),
                                    ("They are going to clean the room.", "The room is going to be cleaned."))),
     page(h("Present or future modals"), table(("Active", "Passive"), ("They can clean the room.", "The room can be cleaned."),
                                               ("They must clean the room.", "The room must be cleaned."))),
     page(h("Past modals"), table(("Active", "Passive"), ("They should have cleaned the room.", "The room should have been cleaned."),
                                  ("They might have cleaned the room.", "The room might have been cleaned.")))],
]

# Learn_Tenses_in_table: one page per row of ShowLearnTenseInTableActivity's titles
TABLES = [
    ("Present simple", "He works.", "He does not work.", "Does he work?", "Facts and habits"),
    ("Present continuous", "He is working.", "He is not working.", "Is he working?", "Actions now"),
    ("Present perfect", "He has worked.", "He has not worked.", "Has he worked?", "Past actions with a result now"),
    ("Present perfect continuous", "He has been working.", "He has not been working.", "Has he been working?",
     "Duration up to now"),
    ("Past simple", "He worked.", "He did not work.", "Did he work?", "Finished past actions"),
    ("Past continuous", "He was working.", "He was not working.", "Was he working?", "Actions in progress in the past"),
    ("Past perfect", "He had worked.", "He had not worked.", "Had he worked?", "An action before another past action"),
    ("Past perfect continuous", "He had been working.", "He had not been working.", "Had he been working?",
     "Duration up to a past time"),
    ("Future simple", "He will work.", "He will not work.", "Will he work?", "Predictions, decisions, promises"),
    ("Future continuous", "He will be working.", "He will not be working.", "Will he be working?",
     "Actions in progress at a future time"),
    ("Future perfect", "He will have worked.", "He will not have worked.", "Will he have worked?",
     "Actions finished before a future time"),
    ("Future perfect continuous", "He will have been working.", "He will not have been working.",
     "Will he have been working?", "Duration up to a future time"),
]

# Tense_Practice: (topic, [(question, [three options], number of the right option)])
PRACTICE = [
    ("Simple Present", [("She ___ to work by bus.", ["go", "goes", "going"], 2),
                        ("Water ___ at 100 degrees.", ["boils", "boil", "is boil"], 1),
                        ("___ they live in London?", ["Does", "Are", "Do"], 3)]),
    ("Present Continuous", [("Listen! The baby ___.", ["cries", "is crying", "cry"], 2),
                            ("We ___ dinner right now.", ["are having", "have", "has"], 1),
                            ("Why ___ you laughing?", ["do", "is", "are"], 3)]),
    ("Present Perfect", [("I ___ my homework already.", ["have finished", "finished", "finish"], 1),
                         ("She ___ never been to Japan.", ["have", "has", "is"], 2),
                         ("___ you ever eaten sushi?", ["Did", "Do", "Have"], 3)]),
    ("Present Perfect Continuous", [("I ___ for you for an hour.", ["wait", "have been waiting", "am wait"], 2),
                                    ("It ___ since morning.", ["has been raining", "rains", "rained"], 1),
                                    ("How long ___ you been learning English?", ["are", "did", "have"], 3)]),
    ("Simple Past", [("We ___ a film last night.", ["watch", "watched", "have watch"], 2),
                     ("He ___ to Paris in 2019.", ["went", "goes", "gone"], 1),
                     ("___ you see her yesterday?", ["Do", "Have", "Did"], 3)]),
    ("Past Continuous", [("I ___ when the phone rang.", ["was sleeping", "slept", "sleep"], 1),
                         ("They ___ football at five o'clock.", ["play", "were playing", "are playing"], 2),
                         ("What ___ you doing at eight?", ["did", "are", "were"], 3)]),
    ("Past Perfect", [("The train ___ when we arrived.", ["has left", "had left", "leaves"], 2),
                      ("She ___ dinner before he came.", ["had cooked", "cooks", "has cooked"], 1),
                      ("___ you met him before the party?", ["Have", "Did", "Had"], 3)]),
    ("Past Perfect Continuous", [("He was tired because he ___ all day.", ["had been working", "works", "has worked"], 1),
                                 ("They ___ for two hours when the bus came.", ["wait", "had been waiting", "are waiting"], 2),
                                 ("How long ___ she been living there before she moved?", ["has", "did", "had"], 3)]),
    ("Simple Future", [("I think it ___ tomorrow.", ["will rain", "rains", "rained"], 1),
                       ("I'm thirsty. I ___ some water.", ["get", "will get", "got"], 2),
                       ("___ you help me, please?", ["Do", "Are", "Will"], 3)]),
    ("Future Continuous", [("This time tomorrow I ___ on the beach.", ["lie", "will be lying", "lay"], 2),
                           ("At eight she ___ dinner.", ["will be having", "has", "had"], 1),
                           ("___ you be using the car tonight?", ["Do", "Are", "Will"], 3)]),
    ("Future Perfect", [("By June I ___ the course.", ["will have finished", "finish", "finished"], 1),
                        ("They ___ by noon.", ["leave", "will have left", "left"], 2),
                        ("Will you ___ the report by Friday?", ["written", "writing", "have written"], 3)]),
    ("Future Perfect Continuous", [("By May I ___ here for ten years.", ["live", "will have been living", "lived"], 2),
                                   ("At five he ___ for six hours.", ["will have been driving", "drives", "drove"], 1),
                                   ("How long will you ___ working here by then?", ["be", "being", "have been"], 3)]),
    ("Simple Present or Present Continuous", [("He usually ___ coffee.", ["drinks", "is drinking", "drink"], 1),
                                              ("Look! It ___.", ["snows", "is snowing", "snow"], 2),
                                              ("I ___ French at the moment.", ["learn", "learns", "am learning"], 3)]),
    ("Simple Past or Present Perfect", [("I ___ him last week.", ["have seen", "saw", "see"], 2),
                                        ("She ___ here since 2015.", ["has lived", "lived", "lives"], 1),
                                        ("They ___ to Italy three times so far.", ["went", "go", "have been"], 3)]),
    ("Past Tenses", [("While I ___, it started to rain.", ["was walking", "walked", "had walked"], 1),
                     ("When we got there, the film ___.", ["started", "had started", "starts"], 2),
                     ("She ___ the door and went out.", ["opens", "was opening", "opened"], 3)]),
    ("Future Tenses", [("Look at those clouds! It ___ rain.", ["will", "is going to", "is"], 2),
                       ("By the time you arrive, I ___ dinner.", ["will have cooked", "cook", "cooked"], 1),
                       ("Don't call at nine: I ___ a meeting then.", ["have", "had", "will be having"], 3)]),
    ("Active and Passive", [("The room ___ every day.", ["is cleaned", "cleans", "is cleaning"], 1),
                            ("The letter ___ yesterday.", ["is sent", "was sent", "sent"], 2),
                            ("The work ___ by tomorrow.", ["finishes", "finished", "will have been finished"], 3)]),
]


def practice_json(topic, questions):
    sub = []
    for question, options, answer in questions:
        item = {"quetn": question, "Answr": str(answer), "optns": "1,2,3"}
        item.update({str(i + 1): option for i, option in enumerate(options)})
        sub.append(item)
    return json.dumps([{"Mainhd": topic, "Sub": sub}])


def main():
    root = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
    with tempfile.TemporaryDirectory() as tmp:
        path = os.path.join(tmp, "tense.db")
        db = sqlite3.connect(path)
        most = max(len(sections) for sections in LESSONS)
        db.execute("CREATE TABLE Learn_Tenses (_ID INTEGER PRIMARY KEY, _COUNT INTEGER, "
                   + ", ".join("_SECTION%d BLOB" % (i + 1) for i in range(most)) + ")")
        for i, sections in enumerate(LESSONS):
            blobs = [s.encode("utf-8") for s in sections] + [None] * (most - len(sections))
            db.execute("INSERT INTO Learn_Tenses VALUES (?, ?" + ", ?" * most + ")", [i + 1, len(sections)] + blobs)
        db.execute("CREATE TABLE Learn_Tenses_in_table (_ID INTEGER PRIMARY KEY, _CONTENT BLOB)")
        for i, (name, aff, neg, que, use) in enumerate(TABLES):
            html = page(h(name), table(("Affirmative", aff), ("Negative", neg), ("Question", que), ("Use", use)))
            db.execute("INSERT INTO Learn_Tenses_in_table VALUES (?, ?)", (i + 1, html.encode("utf-8")))
        db.execute("CREATE TABLE Tense_Practice (_ID INTEGER PRIMARY KEY, _CONTENT BLOB)")
        for i, (topic, questions) in enumerate(PRACTICE):
            db.execute("INSERT INTO Tense_Practice VALUES (?, ?)", (i + 1, practice_json(topic, questions).encode("utf-8")))
        db.commit()
        db.close()
        with zipfile.ZipFile(os.path.join(root, "src/main/res/raw/tense.zip"), "w", zipfile.ZIP_DEFLATED) as z:
            z.write(path, "tense.db")


if __name__ == "__main__":
    main()
